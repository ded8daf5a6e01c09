/*
 * Holds the global arrow settings and a list of per-arrow rules loaded from JSON files. Drop and
 * transformation queries are answered by the first rule whose isArrow accepts the stack.
 * initalizeConfigs rebuilds that list and must run before the lookups; until then the list is
 * empty and every lookup falls back to its default. Each rule file names its concrete class in a
 * classType property, which is resolved by reflection before Gson fills the object and init
 * prepares it. On first run two sample rule files are also written.
 */
package com.bralerel.arrowed.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.Config.Comment;
import net.minecraftforge.common.config.Config.Ignore;
import net.minecraftforge.common.config.Config.Name;
import net.minecraftforge.common.config.Config.RangeDouble;
import net.minecraftforge.common.config.Config.RequiresMcRestart;

@RequiresMcRestart
@Config(modid = "arrowed", name = "arrowed/general")
public class ArrowedConfig {
	
	@Name("Embedded Arrow Lifetime")
	@Comment("The time that an arrow will persist in a target. Use -1 for infinite lifetime.")
	public static int arrowInMobLifetime = 6000;
	
	@Name("Max Arrow Render")
	@Comment("The maximum amount of arrows that can be rendered in an entity.")
	public static int maxArrowRender = 8;
	
	@RangeDouble(min = 0.0, max = 1.0)
	@Name("Default Drop Chance")
	@Comment("The default chance for arrows to drop. Use * for a wildcard value. A chance of 0 causes arrows to not drop. 1 causes arrows to always drop")
	public static double defaultDropChance = 0.75;
	
	@Ignore
	protected static List<AbstractSpecificArrowConfig> configs = new ArrayList<>();
	@Ignore
	public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	
	public static void initalizeConfigs() {
		// Replacing the list means a second call drops the rules loaded earlier instead of
		// appending duplicates.
		configs = new ArrayList<>();
		File arrows = new File("config/arrowed/arrows/");
		File sampleArrows = new File("config/arrowed/arrows/arrows_sample/");
		if (!arrows.exists()) {
			// A freshly created folder has nothing to read, so loading is skipped.
			arrows.mkdirs();
		} else {
			for (File f : arrows.listFiles()) {
				// Only .json files (in any letter case) directly inside the folder are read;
				// subfolders, including arrows_sample, are skipped, so the samples written below
				// are not loaded from where they are.
				if (!f.isDirectory() && f.getName().toLowerCase().endsWith(".json")) {
					try (FileReader reader = new FileReader(f)) {
						JsonObject json = GSON.fromJson(reader, JsonObject.class);
						// A missing classType makes json.get return null and this call throw
						// NullPointerException, and an empty file makes json itself null; both
						// cases land in the catch below.
						String classType = json.get("classType").getAsString();
						// asSubclass throws ClassCastException for a class that is not a rule
						// type, before Gson is asked to build it.
						Class<? extends AbstractSpecificArrowConfig> clazz = Class.forName(classType).asSubclass(AbstractSpecificArrowConfig.class);
						// Gson ignores the extra classType property and leaves transient fields
						// unset, which is why init runs next.
						AbstractSpecificArrowConfig cfg = GSON.fromJson(json, clazz);
						cfg.init();
						configs.add(cfg);
					} catch (JsonSyntaxException | 
							JsonIOException | 
							IOException | 
							ClassNotFoundException | 
							NullPointerException | 
							ClassCastException e) {
						// A bad file is reported and skipped, and the remaining files still load.
						e.printStackTrace();
					}
				}
			}
		}
		// Samples are written only when their folder is absent, so deleting the folder regenerates
		// them on the next call.
		if (!sampleArrows.exists()) {
			sampleArrows.mkdirs();
			
			File sampleNBTConfig = new File(sampleArrows, "sample_nbt.json");
			NBTSpecificArrowConfig nbtConfig = new NBTSpecificArrowConfig();
			nbtConfig.mapResultString = "{id:\"minecraft:arrow\"}";
			nbtConfig.testTagString = "{id:\"minecraft:tipped_arrow\",tag:{Potion:\"minecraft:strong_harming\"}}";
			nbtConfig.mapChance = 0.85;
			nbtConfig.dropChance = 1.0;
			
			try(FileWriter writer = new FileWriter(sampleNBTConfig)) {
				JsonObject json = GSON.toJsonTree(nbtConfig).getAsJsonObject();
				// classType is added to the tree by hand because it is not a field, and the loader
				// needs it to pick the class.
				json.addProperty("classType", NBTSpecificArrowConfig.class.getName());
				writer.append(GSON.toJson(json));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			File sampleIDConfig = new File(sampleArrows, "sample_item_id.json");
			ItemIDSpecificArrowConfig idConfig = new ItemIDSpecificArrowConfig();
			idConfig.itemId = "minecraft:spectral_arrow";
			// -1 makes the sample match the item with any metadata.
			idConfig.meta = -1;
			idConfig.dropChance = 0.7;
			idConfig.mapChance = 1.0;
			idConfig.mapMeta = 0;
			idConfig.mapId = "minecraft:arrow";
			
			try(FileWriter writer = new FileWriter(sampleIDConfig)) {
				JsonObject json = GSON.toJsonTree(idConfig).getAsJsonObject();
				json.addProperty("classType", ItemIDSpecificArrowConfig.class.getName());
				writer.append(GSON.toJson(json));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static double getDropChance(ItemStack stack) {
		for (AbstractSpecificArrowConfig cfg : configs) {
			if (cfg.isArrow(stack)) {
				return cfg.getDropChance(stack);
			}
		}
		return defaultDropChance;
	}
	
	public static ItemStack getTransformation(ItemStack stack) {
		for (AbstractSpecificArrowConfig cfg : configs) {
			if (cfg.isArrow(stack)) {
				// A matching rule with an empty mapping yields null here, while no match returns
				// the input stack, so callers see both cases.
				return cfg.getMapResult(stack);
			}
		}
		return stack;
	}
	
	public static double getTransformationChance(ItemStack stack) {
		for (AbstractSpecificArrowConfig cfg : configs) {
			if (cfg.isArrow(stack)) {
				return cfg.getMapChance(stack);
			}
		}
		// Unmatched stacks report a zero transformation chance.
		return 0;
	}
	
}
