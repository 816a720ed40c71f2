/*
 * Turns an operation banner into a navigation target. The banner's type string picks inner, outer
 * or error. The banner's url picks the page number, either as a raw number above 100 or through a
 * fixed table of names.
 */
package app.group.ui;

import android.text.TextUtils;

import com.hl.live.utils.GotoStaticUtil;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;
import com.valnelor.tasksystem.operation.GameOperationBo;

import util.strings.StringDecoder;

public class OperationGotoTarget implements GotoTarget {
	public TaskSystemBannerItemData bannerItem;

	public OperationGotoTarget(GameOperationBo bo) {
		super();
		// A null bo yields an empty banner object instead of a null field.
		bannerItem = bo != null ? bo.taskSystemBannerItemData
				: new TaskSystemBannerItemData();
	}

	public OperationGotoTarget(TaskSystemBannerItemData bannerItem) {
		super();
		this.bannerItem = bannerItem;
	}

	@Override
	public GotoStaticUtil.SOURCE getSource() {
		return GotoStaticUtil.SOURCE.OPERATION;
	}

	@Override
	public GotoStaticUtil.TYPE getType() {
		// The type must equal one of two decoded strings exactly; anything else, including null,
		// gives ERROR.
		if (TextUtils.equals(bannerItem.type, StringDecoder.decode("","")))
			return GotoStaticUtil.TYPE.INNER;
		else if (TextUtils.equals(bannerItem.type,
				StringDecoder.decode("","")))
			return GotoStaticUtil.TYPE.OUTER;
		else
			return GotoStaticUtil.TYPE.ERROR;
	}

	@Override
	public int getPage() {
		// This type never has a page number.
		if (TextUtils.equals(bannerItem.type, StringDecoder.decode("","")))
			return -1;
		String url = bannerItem.url;
		try {
			// A number above 100 is used as the page directly, e.g. "205" gives 205. A number of
			// 100 or less, such as "42", falls through to the name table below.
			int code = Integer.parseInt(url);
			if (code > 100)
				return code;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (url.equals(StringDecoder.decode("","")))
			return 1;
		if (url.equals(StringDecoder.decode("","")))
			return 2;
		if (url.equals(StringDecoder.decode("","")))
			return 3;
		if (url.equals(StringDecoder.decode("","")))
			return 4;
		if (url.equals(StringDecoder.decode("","")))
			return 5;
		if (url.equals(StringDecoder.decode("","")))
			return 6;
		if (url.equals(StringDecoder.decode("","")))
			return 7;
		if (url.equals(StringDecoder.decode("","")))
			return 8;
		if (url.equals(StringDecoder.decode("","")))
			return 9;
		if (url.equals(StringDecoder.decode("","")))
			return 10;
		if (url.equals(StringDecoder.decode("","")))
			return 11;
		if (url.equals(StringDecoder.decode("","")))
			return 13;
		if (url.equals(StringDecoder.decode("","")))
			return 19;
		if (url.equals(StringDecoder.decode("","")))
			return 21;
		if (url.equals(StringDecoder.decode("","")))
			return 41;
		if (url.equals(StringDecoder.decode("","")))
			return 42;

		// A url that matches no name gives -1.
		return -1;

	}

}
