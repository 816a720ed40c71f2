/*
 * Holds the LMDataGuideDialog it is built with, as a MaskViewGuideProcessor.GuideStatusListener;
 * it declares no methods of its own.
 */
package com.valnelor.video.chat.vcall.guide.data;

import com.valnelor.video.chat.vcall.guide.MaskViewGuideProcessor;

public class DataGuideDialogCallback implements MaskViewGuideProcessor.GuideStatusListener {
	public final LMDataGuideDialog dialog;
	public DataGuideDialogCallback(LMDataGuideDialog dialog) {
		this.dialog = dialog;
	}
}
