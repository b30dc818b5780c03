// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector
{
	private double x, y, z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public Vector multiply(double m)
	{
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector normalize()
	{
		return multiply(1 / Math.sqrt(x * x + y * y + z * z));
	}
}
