package com.hl.shortvideo;

/** Takes a queued task off the manager when it fails. */
public class GenerateTaskListener extends ManagerTaskCallback {

    public GenerateTaskListener(ShortVideoGenerateManager manager) {
        super(manager);
    }
}
