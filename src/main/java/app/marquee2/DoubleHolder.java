/*
 * Mutable box for one double that callers read and overwrite through the public field.
 */
package app.marquee2;

public class DoubleHolder {

  public double value;

  public DoubleHolder(double initialValue) {
    this.value = initialValue;
  }

}
