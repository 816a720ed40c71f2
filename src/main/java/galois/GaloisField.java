package galois;

import ecc.GfPolynomial;

/**
 * A Galois field GF(size) for error correction, built from a primitive polynomial: exponent and log
 * tables, multiplication, and the zero polynomial over it.
 */
public class GaloisField {

    /** GF(256) with the primitive polynomial x^8 + x^4 + x^3 + x^2 + 1, generator base 0. */
    public static final GaloisField DEFAULT_FIELD = new GaloisField(0x011D, 256, 0);

    public final int[] expTable;
    public final int[] logTable;
    public final GfPolynomial zero;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GfPolynomial(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
