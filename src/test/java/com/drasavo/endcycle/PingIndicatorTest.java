package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.OnlineProperties;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class PingIndicatorTest {
	private final ConnectionHandler connection = new ConnectionHandler();
	private OnlineStandIns standIns;

	@After
	public void tearDown() {
		connection.disconnect();
		if (standIns != null) {
			standIns.close();
		}
	}

	@Test
	public void theIndicatorPingsTheServerOncePerIntervalAndShowsTheRoundTrip() throws Exception {
		OnlineStandIns.stubGdx();
		standIns = new OnlineStandIns();
		connection.connect("127.0.0.1", OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
		OnlineStandIns.await(null, connection::isConnected);
		PingIndicator indicator = new PingIndicator(connection).setPingInterval(0.5f);

		indicator.update(0.25f);
		Thread.sleep(200);
		assertEquals("no ping before the interval is up", -1, connection.client.getReturnTripTime());

		indicator.update(0.25f);
		OnlineStandIns.await(null, () -> connection.client.getReturnTripTime() >= 0);
		assertEquals(connection.client.getReturnTripTime(), connection.getPingMs());
	}
}
