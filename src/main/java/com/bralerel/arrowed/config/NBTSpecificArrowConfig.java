/*
 * Rule that matches a stack when its serialized NBT contains every entry of a test compound, and
 * maps it to a stack built from a stored compound. Both compounds are kept as strings for Gson and
 * parsed into transient tags by init, which must run before isArrow or getMapResult can work.
 */
package com.bralerel.arrowed.config;

import com.bralerel.arrowed.utils.MiscUtils;
import com.google.gson.JsonSyntaxException;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants.NBT;

public class NBTSpecificArrowConfig extends AbstractSpecificArrowConfig {
	
	String testTagString = "";
	String mapResultString = "";
	
	transient NBTTagCompound testTag;
	transient NBTTagCompound mapResultTag;	
	
	double dropChance = 1.0;
	double mapChance = 1.0;
	
	@Override
	public boolean isArrow(ItemStack stack) {
		// Example: the sample test tag requires the stack's id and its tag.Potion to equal the
		// given values, and other keys on the stack are ignored.
		return MiscUtils.doesTagContain(stack.serializeNBT(), testTag);
	}

	@Override
	public double getDropChance(ItemStack stack) {
		return dropChance;
	}

	@Override
	public ItemStack getMapResult(ItemStack stack) {
		// This is null when mapResultString was empty.
		if (mapResultTag == null) {
			return null;
		}
		
		return new ItemStack(mapResultTag.func_74737_b());
	}

	@Override
	public void init() {
		try {
			if (!mapResultString.isEmpty()) {
				mapResultTag = JsonToNBT.func_180713_a(mapResultString);

				// default the result stack to a single item
				if (!mapResultTag.func_150297_b("Count", NBT.TAG_ANY_NUMERIC)) {
					mapResultTag.func_74768_a("Count", 1);
				}
			}
			testTag = JsonToNBT.func_180713_a(testTagString);
		} catch (NBTException e) {
			// Wrapping the parse failure as JsonSyntaxException lets the loader's catch report and
			// skip the file.
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public double getMapChance(ItemStack stack) {
		return mapChance;
	}

}
