package com.lorvelix.entity;

/**
 * Today's weather of the located city, as the weather reply gives it.
 */
public class WeatherInfo {
    public String date;
    public String PM25;
    public String city;
    public String temperature;
    public String currentTemperature;
    public String weatherCode;
    public String wind;
}
