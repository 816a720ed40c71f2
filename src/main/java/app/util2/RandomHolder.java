/*
 * Holds one shared java.util.Random for callers to draw from.
 */
package app.util2;

import java.util.Random;

/**
 * 随机数工具
 */
public final class RandomHolder {

  public final static Random random = new Random();

}
