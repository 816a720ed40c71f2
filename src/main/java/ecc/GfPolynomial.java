/*
 * Holds one of two unrelated things, chosen by the constructor and recorded in type: a polynomial
 * over a Galois field, or a pairing of a payment manager with its error listener. The untyped
 * fields field and coefficients serve both roles, and each method casts them to the types of the
 * role it serves. For a polynomial, coefficients is an int array with the highest degree first.
 * The field constructor trims leading zeros, so only the constant zero polynomial starts with 0.
 * Addition is XOR of aligned coefficients, and evaluation uses Horner's rule with the field's
 * multiply.
 */
package ecc;

import android.content.Intent;

import java.util.Objects;

import galois.GaloisField;
import paylistener.PayErrorListener;
import payment.PayState;
import payment.PaymentManager;

/**
 * Represents a polynomial whose coefficients are elements of a GF.
 * The same holder is also used to pair a payment manager with its error listener.
 */
public class GfPolynomial {
    /** 4 for a polynomial, 2 for a payment holder. */
    public final int type;
    /**
     * GaloisField for a polynomial, PaymentManager for a payment holder.
     */
    public Object field;
    /**
     * int[] of coefficients, highest degree first, for a polynomial; PayErrorListener for a
     * payment holder.
     */
    public Object coefficients;

    /**
     * Sets only the type and leaves field and coefficients null for the caller to fill in.
     */
    public GfPolynomial(int type) {
        this.type = type;
    }

    /**
     * Returns the sum of this polynomial and the given other.
     */
    public GfPolynomial add(GfPolynomial other) {
        // Both operands must share one field, or an IllegalArgumentException is thrown.
        if (!((GaloisField) field).equals((GaloisField) other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Returns the other operand itself rather than a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] largerCoefficients = (int[]) coefficients;
        int[] smallerCoefficients = (int[]) other.coefficients;
        // Swaps so that largerCoefficients is the longer array; with equal lengths the swap
        // changes nothing.
        if (largerCoefficients.length <= smallerCoefficients.length) {
            int[] temp = largerCoefficients;
            largerCoefficients = smallerCoefficients;
            smallerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Example: [3,1,2] plus [5,6] gives lengthDiff 1, so 3 is copied as is, then 1^5=4 and
        // 2^6=4, giving [3,4,4].
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // The constructor drops any leading zeros left by cancellation, so [1,2] plus [1,3] gives
        // [0,1], stored as [1].
        return new GfPolynomial((GaloisField) field, sumDiff);
    }

    /**
     * @return evaluation of this polynomial at a given point
     */
    public int evaluateAt(int a) {
        int result;
        if (a == 0) {
            // Just return the x^0 coefficient
            return coefficientAt(0);
        }
        // Every power of 1 is 1, so the value is the XOR of all coefficients.
        if (a == 1) {
            // Just the sum of the coefficients
            result = 0;
            for (int coefficient : (int[]) this.coefficients) {
                GaloisField defaultField = GaloisField.DEFAULT_FIELD;
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule: start from the leading coefficient, then multiply by a and XOR in the
        // next one; for [c0,c1,c2] this is (c0*a ^ c1)*a ^ c2.
        result = ((int[]) coefficients)[0];
        int length = ((int[]) coefficients).length;
        for (int i = 1; i < length; i++) {
            result = ((GaloisField) field).multiply(a, result) ^ ((int[]) coefficients)[i];
        }
        return result;
    }

    /**
     * @return coefficient of x^degree term in this polynomial
     */
    public int coefficientAt(int degree) {
        // The array runs highest degree first, so for length 3, degree 0 maps to index 2; a degree
        // above the polynomial's degree goes out of the array's bounds.
        return ((int[]) coefficients)[((int[]) coefficients).length - 1 - degree];
    }

    /**
     * @return degree of this polynomial
     */
    public int degree() {
        return ((int[]) coefficients).length - 1;
    }

    /**
     * @return true iff this polynomial is the monomial "0"
     */
    public boolean isZero() {
        // Checking only the first entry is enough because the field constructor removes leading
        // zeros.
        return ((int[]) coefficients)[0] == 0;
    }

    /**
     * @return polynomial whose value is k * (this polynomial's)
     */
    public GfPolynomial scale(int k) {
        if (k == 0) {
            // Returns the field's shared zero polynomial, not a new instance.
            return ((GaloisField) field).zero;
        }
        if (k == 1) {
            return this;
        }
        int size = ((int[]) coefficients).length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = ((GaloisField) field).multiply(((int[]) coefficients)[i], k);
        }
        return new GfPolynomial((GaloisField) field, product);
    }

    /**
     * Forwards the activity result to the payment manager, or reports an error when there is none.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent intent) {
        // Only a holder from the payment constructor has a PaymentManager here; without one, the
        // error goes to the listener kept in coefficients, if there is one.
        PaymentManager ps = (PaymentManager) field;
        if (ps != null) {
            ps.onActivityResult(requestCode, resultCode, intent);
        } else {
            PayErrorListener payContentListener = (PayErrorListener) coefficients;
            if (payContentListener != null) {
                payContentListener.onError(130000, 2310002, "onActivityResult error :basePayProcessMgr is null");
            }
        }
    }

    /**
     * Stores the manager and listener even when payContext is null, and in that case only reports
     * the error.
     */
    public GfPolynomial(PayState payContext, PaymentManager paymentManager, PayErrorListener listener) {
        type = 2;
        this.field = paymentManager;
        this.coefficients = listener;
        if (payContext != null) {
            payContext.initialized = true;
        } else if (listener != null) {
            listener.onError(130000, 2310001, "paycontenxt is null");
        }
    }

    /**
     * Constructs a polynomial from its coefficients, highest degree first.
     *
     * @param field GF instance used to define its possible values
     * @param coefficients coefficients of the polynomial
     */
    public GfPolynomial(GaloisField field, int[] coefficients) {
        type = 4;
        // An empty array has no degree and is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Example: [0,0,5,1] stops at firstNonZero 2 and keeps [5,1]; [0,0] scans to the end and
        // becomes [0].
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                int[] trimmed = new int[coefficientsLength - firstNonZero];
                this.coefficients = trimmed;
                System.arraycopy(coefficients,
                                 firstNonZero,
                                 trimmed,
                                 0,
                                 trimmed.length);
            }
        } else {
            // Keeps the caller's array itself, so later writes to it by the caller change this
            // polynomial.
            this.coefficients = coefficients;
        }
    }

    @Override
    public String toString() {
        // Only polynomials get the algebraic form; any other type falls back to Object's default
        // string.
        switch (type) {
            case 4: {
                if (isZero()) {
                    return "0";
                }
                StringBuilder result = new StringBuilder(degree() * 8);
                // Walks from the highest degree down, appending "+" or "-" between terms.
                for (int degree = degree(); degree >= 0; degree--) {
                    int coefficient = coefficientAt(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            if (degree == degree()) {
                                result.append("-");
                            } else {
                                result.append(" - ");
                            }
                            coefficient = -coefficient;
                        } else {
                            if (result.length() > 0) {
                                result.append(" + ");
                            }
                        }
                        // A coefficient is written unless it is 1 on a non-constant term.
                        if (degree == 0 || coefficient != 1) {
                            GaloisField galoisField = (GaloisField) field;
                            Objects.requireNonNull(galoisField);
                            if (coefficient == 0) {
                                throw new IllegalArgumentException();
                            }
                            // Shows each coefficient as a power of the generator a through the
                            // field's log table, so a coefficient whose log is 3 prints as "a^3".
                            int alphaPower = galoisField.logTable[coefficient];
                            if (alphaPower == 0) {
                                result.append('1');
                            } else if (alphaPower == 1) {
                                result.append('a');
                            } else {
                                result.append("a^");
                                result.append(alphaPower);
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x');
                            } else {
                                result.append("x^");
                                result.append(degree);
                            }
                        }
                    }
                }
                return result.toString();
            }
            default:
                return super.toString();
        }
    }
}
