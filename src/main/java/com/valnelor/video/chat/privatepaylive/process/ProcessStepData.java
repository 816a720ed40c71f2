/*
 * An immutable record of a step's position, given as four ints. It is parcelled by writing the
 * ints in declared order and rebuilt by reading them back in that same order.
 */
package com.valnelor.video.chat.privatepaylive.process;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a guide step stands: its place in its group of steps of one kind, and in the whole guide. */
public class ProcessStepData implements Parcelable {

    /**
     * Final fields, so a new instance is needed to move to another step.
     */
    public final int groupIndex;
    public final int groupSize;
    public final int currentStep;
    public final int totalSteps;

    public ProcessStepData(int groupIndex, int groupSize, int currentStep, int totalSteps) {
        this.groupIndex = groupIndex;
        this.groupSize = groupSize;
        this.currentStep = currentStep;
        this.totalSteps = totalSteps;
    }

    protected ProcessStepData(Parcel in) {
        // Java evaluates the arguments from left to right, so the reads come in the order
        // groupIndex, groupSize, currentStep, totalSteps, the same order writeToParcel writes
        // them.
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupIndex);
        dest.writeInt(groupSize);
        dest.writeInt(currentStep);
        dest.writeInt(totalSteps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProcessStepData> CREATOR = new Creator<ProcessStepData>() {
        @Override
        public ProcessStepData createFromParcel(Parcel in) {
            return new ProcessStepData(in);
        }

        @Override
        public ProcessStepData[] newArray(int size) {
            return new ProcessStepData[size];
        }
    };
}
