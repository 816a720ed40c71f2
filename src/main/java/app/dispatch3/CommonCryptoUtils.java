package app.dispatch3;

import java.util.HashMap;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid;

/**
 * The two helpers of CommonUtils that call the crypto library's (bcprov) internals under names its published jar does
 * not have (the minified ECFieldElement.o()/a(), DefaultXMSSMTOid's private constructor); nothing calls them. Moved here
 * from CommonUtils so that CommonUtils compiles; this class stays out of the build (README).
 */
public final class CommonCryptoUtils {

    private CommonCryptoUtils() {
    }

    /**
     * ECFieldElement 链式运算
     */
    public static ECFieldElement combineFieldElements(ECFieldElement a, ECFieldElement b,
                                                       ECFieldElement c) {
        return a.o().a(b).a(c);
    }

    /**
     * PQC 算法添加到 OID 映射
     */
    public static void putXmssOid(int treeHashLen, String paramName,
                                   HashMap<String, DefaultXMSSMTOid> map, String algoName) {
        map.put(algoName, new DefaultXMSSMTOid(treeHashLen, paramName));
    }
}
