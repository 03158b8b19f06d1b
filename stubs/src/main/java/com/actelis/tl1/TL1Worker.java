/* Replacement of the outside TL1 library: runs TL1 tasks in order on one daemon thread. */
package com.actelis.tl1;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

public class TL1Worker {
	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
	private final Thread thread;

	public TL1Worker(String name) {
		thread = new Thread(() -> {
			while (true) {
				try {
					tasks.take().run();
				} catch (InterruptedException e) {
					return;
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}, name);
		thread.setDaemon(true);
		thread.start();
	}

	public void invokeLater(Runnable r) {
		tasks.add(r);
	}

	public boolean isWorkerThread() {
		return Thread.currentThread() == thread;
	}

	/** Runs r on the worker and waits; runs it inline when already on the worker. */
	public void invokeAndWait(Runnable r) {
		if (isWorkerThread()) {
			r.run();
			return;
		}
		FutureTask<Void> f = new FutureTask<Void>(r, null);
		tasks.add(f);
		try {
			f.get();
		} catch (InterruptedException | ExecutionException e) {
			throw new RuntimeException(e);
		}
	}
}
