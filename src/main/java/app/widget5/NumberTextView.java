/*
 * An LMTextView that carries an int in the public number field, read back through getNumber.
 */
package app.widget5;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class NumberTextView extends LMTextView {
    public int number;

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
        throw null;
    }

    protected NumberTextView() {
        super(null);
    }
}
