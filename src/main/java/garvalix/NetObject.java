package garvalix;

public class NetObject {
	/**
	 * Package-private fields, so only classes in garvalix can set them.
	 */
	byte[] command;
	int type;
}
