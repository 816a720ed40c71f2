/*
 * File decider whose decide method returns 2 for every file, ignoring its argument.
 */
package app.diagnostics;

import app.config.FileOps;

import java.io.File;

public class FixedPriorityRuleG extends FileOps.Decider.BaseDecider {
    public FixedPriorityRuleG() {
        super();
    }

    @Override
    public int decide(File file) { return 2; }
}
