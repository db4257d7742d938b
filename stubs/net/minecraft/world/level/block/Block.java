// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final float friction;
    private final BlockState defaultBlockState = new BlockState(this);

    public Block(float friction) {
        this.friction = friction;
    }

    public float getFriction() {
        return friction;
    }

    public BlockState defaultBlockState() {
        return defaultBlockState;
    }

    /** Called each tick for an entity standing on the block. */
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
    }
}
