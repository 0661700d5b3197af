/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, then calls initViews,
 * setListener and initData in that order, so data loading can rely on bound views. The base saves
 * no instance state, clears the image loader's memory cache on destroy and can wipe the on-disk
 * picture cache.
 */
package com.android.landlubber.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.landlubber.common.utils.PictureCacheFile;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	private PictureCacheFile pictureCacheFile;

	/**
	 * Starts false. PullToRefreshBaseFragment sets it to true after its first request and back to
	 * false in onDestroyView.
	 */
	public boolean dataInited = false;

	/**
	 * 当fragment已经添加到activity时的标识
	 */
	private boolean addedToActivity = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(getLayoutId(), container, false);
		initViews(rootView);
		setListener();
		initData();
		return rootView;
	}

	public boolean isAddedToActivity() {
		return addedToActivity;
	}

	/**
	 * super is not called, so nothing is written to outState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存fragment状态
	}

	public void setAddedToActivity(boolean addedToActivity) {
		this.addedToActivity = addedToActivity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * 清除图片文件缓存
	 */
	public void clearPictureOnDisk() {
		// Skipped when the fragment is detached, because PictureCacheFile needs a Context.
		if (this.getActivity() != null) {
			pictureCacheFile = new PictureCacheFile(getActivity());
			pictureCacheFile.clearPictureFile();
		}
	}

	/**
	 * 初始化加载数据
	 */
	public abstract void initData();

	/**
	 * 获取页面布局
	 * 
	 * @return
	 */
	public abstract int getLayoutId();

	/**
	 * 初始化页面布局
	 * 
	 * @param rootView
	 */
	public abstract void initViews(View rootView);

	/**
	 * 设置监听
	 */
	public abstract void setListener();

	/**
	 * 供子类重写的加载数据方法
	 */
	public void loadData() {
	}
}
