/*
 * Checks that a ThreadPoolImpl shut down and then created again still takes and runs tasks. The
 * task's request body counts down a latch that the test waits on.
 */
package com.android.landlubber.component.http.pool;

import static org.junit.Assert.assertTrue;

import com.android.landlubber.component.http.entiy.ResponseMessage;
import com.android.landlubber.component.task.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolImplTest {

	@Test
	public void aPoolStartedAgainAfterShutdownRunsItsTasks() throws Exception {
		ThreadPoolImpl pool = new ThreadPoolImpl();
		pool.createAndStartThreadPool();
		pool.shutdownThreadPool();
		// After shutdown the pool must report that it needs creating, which is what leads to the
		// second createAndStartThreadPool.
		assertTrue(pool.isNeedCreateThreadPool());
		pool.createAndStartThreadPool();
		final CountDownLatch ran = new CountDownLatch(1);
		pool.addTask(new Task() {
			@Override
			protected ResponseMessage sendRequest() {
				ran.countDown();
				return null;
			}

			@Override
			protected void onResponse(ResponseMessage result) {
			}
		});
		// Waits at most five seconds; false means the restarted pool never ran the task.
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		pool.shutdownThreadPool();
	}
}
