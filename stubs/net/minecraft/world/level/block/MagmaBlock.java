// Stand-in for Minecraft's MagmaBlock: it burns what stands on it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MagmaBlock extends Block {
    public MagmaBlock(float friction) {
        super(friction);
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Unlike Minecraft, sneaking entities are hurt too, and the damage has no source.
        if (entity instanceof LivingEntity livingEntity) {
            livingEntity.hurt(1.0F);
        }
    }
}
