/*
 * Recursive containment test for NBT compounds, used to match stacks against a configured pattern.
 */
package com.bralerel.arrowed.utils;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants.NBT;

public class MiscUtils {
	// Checks that every entry of test is present in tag; compounds are matched recursively, lists in any order.
	public static boolean doesTagContain(NBTTagCompound tag, NBTTagCompound test) {
		for(String key : test.func_150296_c()) {
			NBTBase n = test.func_74781_a(key);
			
			// Each test key must exist in tag with the same type id, so a key of another type
			// fails here before any values are compared.
			if(!tag.func_150297_b(key, n.func_74732_a())) {
				return false;
			}
			
			switch(n.func_74732_a()) {
				case NBT.TAG_LIST:
					NBTTagList testList = (NBTTagList)test.func_74781_a(key);
					NBTTagList actualList = (NBTTagList)tag.func_74781_a(key);
					
					// Both lists must agree on func_150303_d; each test entry then needs an equal
					// entry in the actual list, and several equal test entries may match the same
					// one.
					if (testList.func_150303_d() != actualList.func_150303_d()) {
						return false;
					}
					
					for (NBTBase testBase : testList) {
						boolean found = false;
						for (NBTBase actualBase : actualList) {
							if (testBase.equals(actualBase)) {
								found = true;
								break;
							}
						}
						if (!found) {
							return false;
						}
					}
					break;
				case NBT.TAG_COMPOUND: 
					if (!doesTagContain(tag.func_74775_l(key), (NBTTagCompound) n)) {
						return false;
					}
					break;
				default:
					if (!tag.func_74781_a(key).equals(n)) {
						return false;
					}
			}
		}
		return true;
	}
}
