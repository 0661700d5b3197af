/*
 * Wraps one IThreadPool that is created and started in the constructor, and forwards add, cancel
 * and shutdown calls to it.
 */
package com.android.landlubber.component.http.pool;

import com.android.landlubber.component.task.Task;

/**
 *  线程池   
 *  
 *
 */
public class ThreadPoolProxy {	
	public  static  ThreadPoolProxy proxy = new ThreadPoolProxy();	
	private IThreadPool pool = null;
	public ThreadPoolProxy(){
		// A fresh ThreadPoolImpl always has a null executor, so the creation branch below always
		// runs.
		pool = new ThreadPoolImpl();
		// 初始化 线程池
		if(pool.isNeedCreateThreadPool()){
			pool.createAndStartThreadPool();
		}
	}
	
	public static ThreadPoolProxy getInstance(){
		return proxy;
	}

	// 添加任务
	public void addTask(Task task){
		pool.addTask( task );
	}

	// 取消 线程池  所有任务
	public void cancelAllRunningTask(){
		pool.cancelAllRunningTask();
	}
	
	// 关闭线程池  
	public void  shutdownThreadPool(){
		pool.shutdownThreadPool();	
	}
}
