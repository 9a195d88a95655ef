/*
 * Client-only mod entry point; its initializer runs no setup, leaving all registration to the
 * common initializer.
 */
package zaltarex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PinkheartMetaminerWandClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
