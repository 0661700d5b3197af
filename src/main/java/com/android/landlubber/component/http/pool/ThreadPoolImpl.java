/*
 * Runs Tasks on a fixed-size executor in two steps: addTask queues a task from a pool thread, and
 * one long-running dispatcher loop, also on the pool, takes tasks from the shared queue under
 * threadLock. For each task it takes, the loop registers it with RunningTaskTracker, submits it
 * and binds the returned Future to it. createAndStartThreadPool must run before addTask or
 * cancelAllRunningTask, since it creates both the queue and the executor.
 */
package com.android.landlubber.component.http.pool;

import android.util.Log;

import com.android.landlubber.component.task.RunningTaskTracker;
import com.android.landlubber.component.task.Task;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池 接口 实现类
 * 
 *
 */
public class ThreadPoolImpl implements IThreadPool {

	private static final String TAG = ThreadPoolImpl.class.getName();

	/**
	 * Shared instance returned by getInstance(); ThreadPoolProxy builds its own instance instead
	 * of using this one.
	 */
	private static ThreadPoolImpl pool = new ThreadPoolImpl();

	/**
	 * Milliseconds the dispatcher waits on an empty queue; it also bounds how long the loop takes
	 * to see isRunning turn false when no notify arrives.
	 */
	private static final int WAIT_INTERVAL = 5000;

	private ExecutorService threadPool;

	private final Object threadLock = new Object();

	private ConcurrentLinkedQueue<Task> taskWaitingQueue = null;

	/**
	 * volatile because addTask, the dispatcher loop and shutdownThreadPool read or write it from
	 * different threads.
	 */
	private volatile boolean isRunning = true;

	public static ThreadPoolImpl getInstance(){
		return pool;
	}

	/**
	 * 判断线程池是否存在与初始化
	 * 
	 * return boolean 
	 */
	@Override
	public boolean isNeedCreateThreadPool() {
		if (threadPool == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 添加任务
	 * 
	 */
	@Override
	public void addTask(final Task task) {
		// After shutdown, new tasks are dropped without notice.
		if (isRunning == false) {
			return;
		}

		// 在线程池中的另一个线程里 将任务放入等待队列
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				// The offer comes before the notify, so a woken dispatcher finds the task on its
				// next poll.
				taskWaitingQueue.offer(task);// 添加至待执行队列中 在threadPool中的线程 消耗掉这个队列
				// 放入到等待 任务中
				notifyThreadWork();// 唤醒 消息处理线程	  . 在 threadPool 中的线程 分发 此  threadLock 里面的队列
			}
		});
	}

	/**
	 * 唤醒 线程	 
	 */
	private void notifyThreadWork() {
		synchronized (threadLock) {
			threadLock.notifyAll();
		}
	}

	/**
	 * 创建 并且 启动 线程池	
	 * 
	 */
	@Override
	public void createAndStartThreadPool() {
		taskWaitingQueue = new ConcurrentLinkedQueue<Task>();
		isRunning = true;
		// Example: 4 processors give 3*4+4 = 16 threads, one of which the dispatcher loop holds
		// for as long as it runs.
		int thread_count = 3 * Runtime.getRuntime().availableProcessors() + 4;

		threadPool = Executors.newFixedThreadPool(thread_count);//创建固定大小的线程池
		Log.d(TAG, "init ThreadPool, thread-count: " + thread_count);	

		//启动线程	
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				while (isRunning) { // 循环直到线程池关闭
					Task task = null;
					synchronized (threadLock) {
						// The poll and the wait share one hold of the lock, so a notify cannot
						// fall between an empty poll and the wait and be lost.
						task = taskWaitingQueue.poll();// 从队列 读取 一个 任务

						if (task == null) {
							try {
								threadLock.wait(WAIT_INTERVAL);// 等待 等到nofity
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					if (task != null) {
						RunningTaskTracker.registTracker(task);
						
						// The task runs on another pool thread; its Future is stored on the task
						// so it can be reached from there.
						Future future = threadPool.submit(task);
						//binding future task	
						task.setFutureTask(future);
												
					}
				}// end while
			}
		});
	}

	/**
	 *  1.  移除 当前正在执行的 任务 。
	 *  2.  取消 等待执行队作	
	 */
	@Override
	public void cancelAllRunningTask() {
		//移除当前正在执行的任务	
		RunningTaskTracker.clearAllTracker();
		// Only queued tasks are dropped here; tasks already submitted go through
		// RunningTaskTracker.clearAllTracker above.
		Log.e(TAG,"Cancel waiting task size is " + taskWaitingQueue.size());		
		taskWaitingQueue.clear();// 取消 等待执行队列
	}

	/**
	 * 
	 * 关闭 线程池
	 */
	@Override
	public void shutdownThreadPool() {
		// isRunning is cleared first, so addTask stops queueing and the dispatcher exits within
		// one wait interval; nulling threadPool makes isNeedCreateThreadPool report true again.
		this.isRunning = false;
		threadPool.shutdown();
		threadPool = null;
	}

}
