/*
 * Keeps a static, thread-safe registry of running tasks keyed by task id, so every task still
 * registered can be cancelled at once. Tasks are added when they start and removed once their
 * reply has been handled.
 */
package com.android.landlubber.component.task;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 正在执行的任务跟踪类 。用于管理正在执行的task，当用户退出程序时，要释放所有资源。
 */
public class RunningTaskTracker {
	private static final String TAG = RunningTaskTracker.class.getName();

	/**
	 * 正在运行的任务列表
	 */
	private static ConcurrentHashMap<String, Task> taskRunningMap = new ConcurrentHashMap<String, Task>();

	/**
	 * 添加任务执行，需要跟踪通知,一般是在任务开始执行时调用
	 * 
	 * @param task
	 */
	public static void registTracker(Task task) {
		taskRunningMap.put(task.getTaskId(), task);
	}

	/**
	 * 移除任务跟踪，不再进行任务跟踪 <br>一般是在任务执行完发出通知后调用
	 * 
	 * @param task
	 */
	public static void unregistTracker(Task task) {
		taskRunningMap.remove(task.getTaskId());
	}

	/**
	 * 清除所有任务 <br>退出应用程序前调用
	 */
	public static void clearAllTracker() {
		Log.e(TAG, "Prepare to cancel executing task number is "+ taskRunningMap.size());
		for (String key : taskRunningMap.keySet()) {
			// The map can change while it is walked, and a key seen here may already be gone, so
			// get can return null.
			Task task = taskRunningMap.get(key);
			if (task != null) {
				Log.d(TAG, "Start to cancel task: " + key);
				task.cancelTask();
			}
		}
		taskRunningMap.clear();
	}
}
