package cn.j.lib.model;

import java.io.Serializable;

/**
 * Options for a photo or video pick. Defaults: gallery (isCamera false), front camera (isBack
 * false), up to 9 items, no crop or duration limits set.
 */
public class UploadPhotoInfo implements Serializable {

		/**
		 * 回调name
		 */
        private String backClass;
        /**
         * 回调method
         */
        private String backMethod;
        
        /**
         * 是否开启相机，不开启相机则打开相册
         */
        private boolean isCamera;
        
        /**
         * 是否调用后置摄像头
         */
        private boolean isBack;
        
        /**
         * 使用场景
         */
        private UseType useType;
        
        /**
         * 裁剪比例
         */
        private float cropProportion;
        
        /**
         * 最小选择个数
         */
        private int minSelectNum;
        
        /**
         * 最大选择个数
         */
        private int maxSelectNum = 9;
        
        /**
         * 视频最小时长 秒
         */
        private int videoMinSecond;
        
        /**
         * 视频最大时长 秒
         */
        private int videoMaxSecond;
        
        /**
         * Which screen the pick is for. Carried through serialization with the rest of the
         * options.
         */
        public enum UseType{
        	/**
        	 * 捏脸
        	 */
        	PINCH_FACE,
        	/**
        	 * 普通应用场景，圈子,动态等
        	 */
        	COMMON_SEND,
        	/**
        	 * 定制动作
        	 */
        	CUSTOMIZE_ACTION,
        	/**
        	 * 定制场景背景图
        	 */
        	CUSTOMIZE_SCENES_BG,
        	/**
        	 * 定制饰品背景图
        	 */
        	CUSTOMIZE_ORNAMENTS_BG,
        }

		public String getBackClass() {
			return backClass;
		}

		public void setBackClass(String backClass) {
			this.backClass = backClass;
		}

		public String getBackMethod() {
			return backMethod;
		}

		public void setBackMethod(String backMethod) {
			this.backMethod = backMethod;
		}

		public boolean isCamera() {
			return isCamera;
		}
		
		/**
		 * Returns isBack, which no setter here changes, so it stays false unless set some other
		 * way.
		 */
		public boolean isBackCamera(){
			return isBack;
		}

		public void setCamera(boolean isCamera) {
			this.isCamera = isCamera;
		}

		public UseType getUseType() {
			return useType;
		}

		public void setUseType(UseType useType) {
			this.useType = useType;
		}

		public float getCropProportion() {
			return cropProportion;
		}

		public void setCropProportion(float cropProportion) {
			this.cropProportion = cropProportion;
		}

		public int getMinSelectNum() {
			return minSelectNum;
		}

		public void setMinSelectNum(int minSelectNum) {
			this.minSelectNum = minSelectNum;
		}

		/**
		 * A stored 0 is read as 9, e.g. setMaxSelectNum(0) gives 9. Negative values are returned
		 * unchanged.
		 */
		public int getMaxSelectNum() {
			return maxSelectNum==0?9:maxSelectNum;
		}

		public void setMaxSelectNum(int maxSelectNum) {
			this.maxSelectNum = maxSelectNum;
		}

		public int getVideoMinSecond() {
			return videoMinSecond;
		}

		public void setVideoMinSecond(int videoMinSecond) {
			this.videoMinSecond = videoMinSecond;
		}

		public int getVideoMaxSecond() {
			return videoMaxSecond;
		}

		public void setVideoMaxSecond(int videoMaxSecond) {
			this.videoMaxSecond = videoMaxSecond;
		}
        
        
    }
