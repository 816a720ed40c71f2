/*
 * File decider whose decide method returns 2 for every file, ignoring its argument.
 */
package app.diagnostics;

import app.config.FileOps;

import java.io.File;

public class FixedPriorityRuleM extends FileOps.Decider.BaseDecider {
    public FixedPriorityRuleM() {
        super();
    }

    @Override
    public int decide(File file) { return 2; }
}
