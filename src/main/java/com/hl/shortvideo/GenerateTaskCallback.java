package com.hl.shortvideo;

/** A queued task's outcome, handed on to every listener the manager holds. */
public class GenerateTaskCallback extends CompositeListener {

    public GenerateTaskCallback(ShortVideoGenerateManager manager) {
        super(manager);
    }
}
