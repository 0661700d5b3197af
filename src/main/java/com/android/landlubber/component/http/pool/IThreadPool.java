package com.android.landlubber.component.http.pool;

import com.android.landlubber.component.task.Task;

/**
 * 
 * 线程池 接口
 * 
 * (抽象层)
 * 
 *
 */
public interface IThreadPool {

	/**
	 * 判断线程池是否存在与初始化
	 * 
	 * @return
	 */
	public boolean isNeedCreateThreadPool();

	/**
	 * 添加任务
	 * 
	 * @param task
	 */
	public void addTask(Task task);

	/**
	 * 创建 并且 启动 线程池  
	 */
	public void createAndStartThreadPool();

	/**
	 * 取消 线程池 所有任务
	 */
	public void cancelAllRunningTask();

	/**
	 * 
	 * 关闭 线程池
	 * 
	 */
	public void shutdownThreadPool();

}
