/*
 * File decider that returns 2 from decide for any file it is given.
 */
package app.diagnostics;

import app.config.FileOps;

import java.io.File;

public class FixedPriorityRuleV extends FileOps.Decider.BaseDecider {
    public FixedPriorityRuleV() {
        super();
    }

    @Override
    public int decide(File file) { return 2; }
}
