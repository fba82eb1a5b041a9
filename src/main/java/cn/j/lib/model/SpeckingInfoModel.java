package cn.j.lib.model;

import java.util.List;

/**
 * Plain holder; remoteUidList stays null unless the caller assigns it.
 */
public class SpeckingInfoModel {

	/**
	 * 本人是否在说话
	 */
	public boolean selfIsSpeaking;

	/**
	 * 谁在说话 true 本地 false 远端
	 */
	public boolean isLocal;

	/**
	 * 远端谁在说话
	 */
	public List<Integer> remoteUidList;
}
