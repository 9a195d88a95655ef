package zaltarex;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import zaltarex.item.PinkheartMetaminerWandItem;

/**
 * Mod entry point; registers the wand item and adds it to one creative item group.
 */
public class PinkheartMetaminerWand implements ModInitializer
{
	/**
	 * The path is derived from this ID, so translation keys depend on both forms.
	 */
	public static final String MOD_ID = "pinkheart-metaminer-wand-rn56hrgk";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Null until onInitialize runs; the item group listener reads it only after assignment.
	 */
	public static class_1792 PINKHEART_METAMINER_WAND_ITEM;

	@Override
	public void onInitialize()
	{
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.
		// Proceed with mild caution.
		LOGGER.info("Initializing Pinkheart Metaminer Wand Mod!");
		// Path swaps '-' for '_', e.g. "pinkheart_metaminer_wand_rn56hrgk", matching the item's
		// translation key.
		class_2960 itemId = class_2960.method_60655(MOD_ID, MOD_ID.replace('-', '_'));
		// Create the registry key for the item
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
		// Register the item with a proper instance
		PINKHEART_METAMINER_WAND_ITEM = registerItem(
				itemKey,
				settings -> new PinkheartMetaminerWandItem(settings.method_7889(1)), // Pass the full settings
				new class_1792.class_1793()
						.method_63686(itemKey)
						.method_7889(1)
		);
		// The listener runs when the group's entries are built, after the field is set.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries ->
				{
					entries.method_45421(PINKHEART_METAMINER_WAND_ITEM);
				}
		);
	}

	/**
	 * The key is applied before the factory runs, so the item is constructed from settings that
	 * already carry its key.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		// Apply the registry key to the settings
		class_1792.class_1793 idSettings = settings.method_63686(key);
		// Call the factory with the settings
		T item = factory.apply(idSettings);
		// Register the item
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
