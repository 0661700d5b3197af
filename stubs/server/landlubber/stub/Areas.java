// The areas of the replacement server's protocol, each registering its own paths.
package landlubber.stub;

final class Areas {

	private Areas() {
	}

	static void register(Server server) {
		AccountApi.register(server);
		HomeApi.register(server);
		PlaceApi.register(server);
		CarApi.register(server);
		WashApi.register(server);
		OrderApi.register(server);
		WalletApi.register(server);
		MessageApi.register(server);
	}
}
