/*
 * Runs a task repeatedly on its own thread, sleeping whatever remains of each frame; the first
 * instance built is kept in mainWorker.
 */
package com.ea.engine.worker;

/**
 * The engine's frame loop: runs its task in its own thread once every frame duration.
 */
public class Worker implements Runnable {
	/**
	 * The first worker made; transitions read the frame duration from it.
	 */
	public static Worker mainWorker;

	private Runnable task;

	private int frameDuration;

	private volatile Thread thread;

	public Worker(Runnable task, int frameDuration) {
		this.task = task;
		this.frameDuration = frameDuration;
		if (mainWorker == null) {
			mainWorker = this;
		}
	}

	public int getFrameDuration() {
		return frameDuration;
	}

	public synchronized void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public synchronized void stop() {
		thread = null;
	}

	public void run() {
		Thread self = Thread.currentThread();
		// Comparing against the current thread ends this loop after its current frame once stop
		// clears the field, or once a later start installs a new thread.
		while (thread == self) {
			long frameStart = System.currentTimeMillis();
			task.run();
			// With 50 ms frames, a 20 ms task sleeps 30 ms, while a 60 ms task starts the next
			// frame at once.
			long left = frameDuration - (System.currentTimeMillis() - frameStart);
			if (left > 0) {
				try {
					Thread.sleep(left);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
