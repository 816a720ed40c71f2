/*
 * File decider whose decide method returns 2 for every file, ignoring its argument.
 */
package app.diagnostics;

import app.config.FileOps;

import java.io.File;

public class FixedPriorityRuleA extends FileOps.Decider.BaseDecider {
    public FixedPriorityRuleA() {
        super();
    }

    @Override
    public int decide(File file) { return 2; }
}
