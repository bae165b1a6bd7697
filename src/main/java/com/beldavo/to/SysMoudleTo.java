package com.beldavo.to;

/**
 * One menu module the user may open.
 */
public class SysMoudleTo {
	private String Id;
	private String Name;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
