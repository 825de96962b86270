/*
 * Sends one prepared POST with the given client when run, ignoring the response and printing any
 * IOException instead of throwing it.
 */
package com.aldenor.lockScreen.terms;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

final class PostRunnable implements Runnable {

	final HttpClient client;
	final HttpPost post;

	PostRunnable(HttpClient client, HttpPost post) {
		this.client = client;
		this.post = post;
	}

	@Override
	public void run() {
		try {
			client.execute(post);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
