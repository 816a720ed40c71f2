// Stand-in for ExoPlayer's upstream classes in the 2.8 form that the project's cache proxy uses (generic
// TransferListener, DefaultHttpDataSourceFactory, CacheDataSourceFactory; com.google.android.exoplayer:exoplayer-core
// 2.8.x is not served, and later releases dropped these forms). SlidingPercentile: the weighted percentile of the latest samples, keeping samples while their total weight
// stays within maxWeight (the oldest go first, the last one in part).
package com.google.android.exoplayer2.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlidingPercentile {
    private final int maxWeight;
    private final ArrayDeque<float[]> samples = new ArrayDeque<>();
    private int totalWeight;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    public void addSample(int weight, float value) {
        samples.addLast(new float[] {weight, value});
        totalWeight += weight;
        while (totalWeight > maxWeight) {
            float[] oldest = samples.peekFirst();
            int excess = totalWeight - maxWeight;
            if (oldest[0] <= excess) {
                samples.removeFirst();
                totalWeight -= (int) oldest[0];
            } else {
                oldest[0] -= excess;
                totalWeight -= excess;
            }
        }
    }

    /** The value at which the weights of the smaller samples reach the given share (0 to 1); NaN with no samples. */
    public float getPercentile(float percentile) {
        if (samples.isEmpty()) {
            return Float.NaN;
        }
        List<float[]> sorted = new ArrayList<>(samples);
        Collections.sort(sorted, (a, b) -> Float.compare(a[1], b[1]));
        float desired = percentile * totalWeight;
        int accumulated = 0;
        for (float[] sample : sorted) {
            accumulated += (int) sample[0];
            if (accumulated >= desired) {
                return sample[1];
            }
        }
        return sorted.get(sorted.size() - 1)[1];
    }
}
