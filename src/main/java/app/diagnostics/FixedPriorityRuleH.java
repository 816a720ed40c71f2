/*
 * File decider that returns 2 from decide for any file it is given.
 */
package app.diagnostics;

import app.config.FileOps;

import java.io.File;

public class FixedPriorityRuleH extends FileOps.Decider.BaseDecider {
    public FixedPriorityRuleH() {
        super();
    }

    @Override
    public int decide(File file) { return 2; }
}
