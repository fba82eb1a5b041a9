/*
 * Callbacks the style presenter makes on the main thread with request results.
 */
package cn.j.lib.presenter.iview;

import cn.j.lib.model.StyleData;

import java.util.List;

public interface IStyleCrop {
	void getStylizeListSuccess(List<StyleData> list);
	void stylizeConvertFail(String message);
	void stylizeConvertSuccess(String url);
}
