// Stand-in for Minecraft's ServerLevel: the server side of a world.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** Keeps each particle sent to the clients; the spread and speed only shape how they are drawn. */
    public void sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        for (int i = 0; i < count; i++) {
            particles.add(new Particle(type, x, y, z));
        }
    }
}
