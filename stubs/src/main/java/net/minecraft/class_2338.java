// Stand-in for the game's block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public static class_2338 ofFloored(class_243 pos) {
		return new class_2338((int) Math.floor(pos.x()), (int) Math.floor(pos.y()), (int) Math.floor(pos.z()));
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(x + dx, y + dy, z + dz);
	}

	@Override
	public String toString() {
		// Space-separated, unlike the game's labelled BlockPos text.
		return x + " " + y + " " + z;
	}
}
