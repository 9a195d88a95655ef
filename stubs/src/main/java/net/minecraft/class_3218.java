// Stand-in for the game's server world: particles are counted and shown once per console command.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_3218 extends class_1937 {
	private final Map<String, Integer> particles = new TreeMap<>();

	public int method_65096(String particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		particles.merge(particle, count, Integer::sum);
		return count;
	}

	public void showParticles() {
		particles.forEach((particle, count) -> System.out.println("particles: " + particle + " x" + count));
		particles.clear();
	}
}
