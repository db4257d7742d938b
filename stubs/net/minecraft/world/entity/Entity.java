// Stand-in for Minecraft's Entity: position, motion, look, air and riding.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected final Random random = new Random();
    public int tickCount;
    private final EntityType<?> type;
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private int airSupply = 300;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public abstract boolean isAlive();

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /** The block the entity stands on. */
    public BlockPos getOnPos() {
        return BlockPos.containing(x, y - 0.2, z);
    }

    public boolean isInWater() {
        return level.getBlockState(blockPosition()).getBlock() == Blocks.WATER;
    }

    /**
     * Worked out here from the block below not being air or water; the game's entity keeps a flag
     * that its movement collision sets.
     */
    public boolean onGround() {
        Block below = level.getBlockState(getOnPos()).getBlock();
        return below != Blocks.AIR && below != Blocks.WATER;
    }

    public float getBlockSpeedFactor() {
        // Fixed at 1 in this stub; the game reads the speed factor of the block under the entity,
        // so soul sand slows it down.
        return 1.0F;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void addDeltaMovement(Vec3 impulse) {
        setDeltaMovement(deltaMovement.add(impulse));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /** The unit vector of a look with pitch xRot and yaw yRot in degrees; yaw 0 looks along +z, -90 along +x. */
    protected Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    public float getBbHeight() {
        return type.height();
    }

    public double getRandomX(double scale) {
        return x + (2.0 * random.nextDouble() - 1.0) * type.width() * scale;
    }

    public double getRandomZ(double scale) {
        return z + (2.0 * random.nextDouble() - 1.0) * type.width() * scale;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = airSupply;
    }

    /**
     * Makes no checks and returns nothing here; the game's startRiding can refuse a vehicle and
     * returns whether riding began.
     */
    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /** The first passenger steers, if it is a living entity. */
    public LivingEntity getControllingPassenger() {
        return !passengers.isEmpty() && passengers.get(0) instanceof LivingEntity controller ? controller : null;
    }
}
