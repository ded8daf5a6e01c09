// Stand-in for Forge 1.12.2's config marks: nothing here reads general.cfg.
package net.minecraftforge.common.config;

public @interface Config {
	String modid();

	String name();

	@interface Comment {
		String[] value();
	}

	@interface Ignore {
	}

	@interface Name {
		String value();
	}

	@interface RangeDouble {
		double min();

		double max();
	}

	@interface RequiresMcRestart {
	}
}
