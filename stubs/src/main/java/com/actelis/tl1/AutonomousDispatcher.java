/* Replacement of the outside TL1 library: delivers autonomous messages to clients on its own thread. */
package com.actelis.tl1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.actelis.formatter.TL1Autonomous;

public class AutonomousDispatcher {
	private final List<AutonomousClient> clients = new CopyOnWriteArrayList<AutonomousClient>();
	private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "TL1 autonomous dispatcher");
		t.setDaemon(true);
		return t;
	});

	public void addClient(AutonomousClient c) {
		clients.add(c);
	}

	public void deleteClient(AutonomousClient c) {
		clients.remove(c);
	}

	void dispatch(TL1Autonomous msg) {
		thread.execute(() -> {
			for (AutonomousClient c : clients) {
				if (c.accept(msg)) {
					c.notifyNewAutonomous(msg);
				}
			}
		});
	}
}
