/*
 * Applies a selection result to the poster edit page. The value is stored as the gender on
 * posterInfo, mapped to an uploadCount and a typeText label, and the page is marked changed.
 * Nothing happens if the page cannot show dialogs or has no posterInfo.
 */
package app.poster.edit;

import com.highlive.live.R;

import app.listener2.Callback;

import poster.PosterEditActivity;

import util.strings.StringDecoder;

public class StatusCallback implements Callback {
    public final PosterEditActivity page;

    public StatusCallback(PosterEditActivity page) {
        this.page = page;
    }

    @Override
    public void onResult(int success, Object selectGender) {
        if (this.page.canShowDialog() && this.page.posterInfo != null) {
            this.page.posterInfo.setGender(String.valueOf(selectGender));
            // The hash only narrows the choice; the equals check against each decoded constant
            // decides the branch. A value with a matching hash but different text, or any other
            // value, keeps the old uploadCount and label but still saves the gender and marks the
            // page changed.
            switch (String.valueOf(selectGender).hashCode()) {
                case 48:
                    if (String.valueOf(selectGender).equals(StringDecoder.decode("", ""))) {
                        this.page.uploadCount = 2;
                        this.page.typeText.setAppText(R.string.bbwwll);
                        break;
                    }
                    break;
                case 49:
                    if (String.valueOf(selectGender).equals(StringDecoder.decode("", ""))) {
                        this.page.uploadCount = 1;
                        this.page.typeText.setAppText(R.string.eemmss);
                        break;
                    }
                    break;
                case 1444:
                    if (String.valueOf(selectGender).equals(StringDecoder.decode("", ""))) {
                        this.page.typeText.setAppText(R.string.hhggvv);
                        this.page.uploadCount = 3;
                        break;
                    }
                    break;
            }
            this.page.markChanged();
        }
    }
}
