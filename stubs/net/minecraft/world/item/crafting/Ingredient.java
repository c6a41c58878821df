// Stand-in for Minecraft's Ingredient (accepts stacks of some items or of an item tag).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    private final List<ItemStack> stacks;
    private final TagKey<Item> tag;

    protected Ingredient(List<ItemStack> stacks, TagKey<Item> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        List<ItemStack> list = Arrays.stream(stacks).filter(s -> !s.isEmpty()).map(ItemStack::copy).toList();
        return list.isEmpty() ? EMPTY : new Ingredient(list, null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    /** Reads a recipe file's ingredient: {"item": id}, {"tag": id} or an array of item entries. */
    static Ingredient fromJson(JsonElement json) {
        // An empty array gives EMPTY here, unlike the game, which rejects an empty ingredient
        // array in a recipe.
        if (json.isJsonArray()) {
            List<ItemStack> stacks = new ArrayList<>();
            json.getAsJsonArray().forEach(entry -> stacks.addAll(Arrays.asList(fromJson(entry).getItems())));
            return of(stacks.toArray(ItemStack[]::new));
        }
        JsonObject object = json.getAsJsonObject();
        return object.has("tag") ? of(ItemTags.create(ResourceLocation.parse(object.get("tag").getAsString())))
                : of(RecipeSerializer.item(object.get("item").getAsString()));
    }

    /** Matches by item (components are not compared); an empty ingredient matches only an empty stack. */
    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        if (tag != null) return stack.is(tag);
        for (ItemStack s : stacks) {
            if (stack.is(s.getItem())) return true;
        }
        return false;
    }

    /** The stacks shown for this ingredient: the given stacks, or one of each item in the tag. */
    public ItemStack[] getItems() {
        List<ItemStack> out = new ArrayList<>();
        if (tag != null) {
            for (Item item : TagRegistry.values(tag)) out.add(new ItemStack(item));
        }
        for (ItemStack s : stacks) out.add(s.copy());
        return out.toArray(ItemStack[]::new);
    }

    public boolean isEmpty() {
        return tag == null && stacks.isEmpty();
    }
}
