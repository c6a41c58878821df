// Stand-in for Minecraft's Level (block states and block entities by position, time, weather, entities).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.TintedGlassBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    /** One server per game: every level shares its recipes and registries. */
    private static final RecipeManager RECIPES = new RecipeManager();
    private static final RegistryAccess REGISTRIES = new RegistryAccess() {
    };
    private static final int MAX_BUILD_HEIGHT = 320;

    public final RandomSource random = RandomSource.create();
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<SoundEvent> playedSounds = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    /**
     * Puts the state at pos (flags are not used: there are no neighbour updates or clients to notify).
     * When the state changes the old block's onRemove runs; a block entity goes when the block changes
     * and one is created when the new block is an EntityBlock and none is there. False when nothing changed.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        old.getBlock().onRemove(old, this, pos, state, false);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && !state.is(old.getBlock())) {
            blockEntities.remove(pos).setRemoved();
            existing = null;
        }
        if (existing != null) {
            existing.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(pos, created);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // This always puts air, unlike the game, which leaves the block's fluid in place (water
        // stays where a waterlogged block was).
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Neighbour updates are not simulated. */
    public void updateNeighborsAt(BlockPos pos, Block block) {
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    /** True when pos and every position above it up to the build height lets sky light through unchanged: air, glass, stained glass, panes (not tinted glass). */
    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY(); y < MAX_BUILD_HEIGHT; y++) {
            BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
            Block block = state.getBlock();
            if (!state.isAir() && block != Blocks.GLASS_PANE && !(block instanceof StainedGlassPaneBlock)
                    && (!(block instanceof TransparentBlock) || block instanceof TintedGlassBlock)) {
                return false;
            }
        }
        return true;
    }

    public RecipeManager getRecipeManager() {
        return RECIPES;
    }

    public RegistryAccess registryAccess() {
        return REGISTRIES;
    }

    public RandomSource getRandom() {
        return random;
    }

    /** Records the sound (nothing is heard here). */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** The sounds played so far, in order (stand-in record). */
    public List<SoundEvent> getPlayedSounds() {
        return playedSounds;
    }

    public boolean addFreshEntity(Entity entity) {
        // This always adds the entity and returns true, unlike the game, where adding can fail and
        // return false.
        entities.add(entity);
        return true;
    }

    /** The entities added so far (stand-in record). */
    public List<Entity> getEntities() {
        return entities;
    }

    /** One game tick: advances game and day time, then runs each block entity's ticker from its block. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (!blockEntity.isRemoved()) {
                tickBlockEntity(blockEntity, blockEntity.getType());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(BlockEntity blockEntity, BlockEntityType<T> type) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockState state = getBlockState(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, type);
            if (ticker != null) {
                ticker.tick(this, pos, state, (T) blockEntity);
            }
        }
    }
}
