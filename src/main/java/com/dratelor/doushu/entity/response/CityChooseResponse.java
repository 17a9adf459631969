package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * A province with its cities and areas (getRegionTree); toString gives the name the picker shows.
 */
public class CityChooseResponse {
    private int id;
    private String provincename;
    private List<CityBean> city;

    public int getId() {
        return id;
    }

    public String getProvincename() {
        return provincename;
    }

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String toString() {
        return provincename;
    }

    public static class CityBean {
        private int id;
        private String cityname;
        private List<AreaBean> area;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        @Override
        public String toString() {
            return cityname;
        }

        public static class AreaBean {
            private int id;
            private String areaname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            @Override
            public String toString() {
                return areaname;
            }
        }
    }
}
