/*
 * Converts angles packed as degrees.MMSS to and from total seconds. The four one-line methods at
 * the end reach decimal degrees and radians only by chaining these two conversions.
 */
package selrivex.surveymath;

public class AngleDist
{
//角度距离转换
//'度化秒'
     public static double DMSToSec(double x)
    {
        double Edu = 0;
        double EMin = 0;
        double ESec = 0;
        double NF;
        // A negative angle is made positive first and its sign restored at the end, because
        // Math.floor on a negative value would round away from zero and split the fields
        // differently.
        if (x < 0)
        {
            x = (-1) * x;
            Edu = Math.floor(x);
            // The two digits after the point are minutes, turned into seconds. For 30.1530:
            // floor(3015.3)-3000 gives 15 minutes, so 900 s; ESec is 30; NF is
            // 108000+900+30=108930.
            EMin = (Math.floor(x * 100) - Math.floor(x) * 100) * 60;
            ESec = (x * 10000 - Math.floor(x * 100) * 100);
            NF = Edu * 3600 + EMin + ESec;
            NF = NF * (-1);
        }
        else
        {
            Edu = Math.floor(x);
            EMin = (Math.floor(x * 100) - Math.floor(x) * 100) * 60;
            ESec = (x * 10000 - Math.floor(x * 100) * 100);
            NF = Edu * 3600 + EMin + ESec;
        }

        return NF;
    }

        //'秒化度'
        public static double SecToDMS(double x)
        {
            double NF;
            double a = 0, b = 0, c = 0;

            if (x < 0)
            {
                x = (-1) * x;
                a = Math.floor(x / (3600));
                // Repacking 108930: a=30, b=floor(1815.5-1800)/100=0.15 and c=30/10000, giving
                // 30.1530.
                b = Math.floor((x / (60)) - (Math.floor(x / (3600)) * 60)) / 100;
                c = (x - Math.floor(x / 60) * 60) / 10000;
                NF = a + b + c;
                NF = NF * (-1);
            }
            else
            {
                a = Math.floor(x / (3600));
                b = Math.floor((x / (60)) - (Math.floor(x / (3600)) * 60)) / 100;
                c = (x - Math.floor(x / 60) * 60) / 10000;
                NF = a + b + c;
            }


            return NF;
        }
        
        /**
         * Seconds divided by 3600 give degrees, then *PI/180 gives radians; ARCToDMS and DEGToDMS
         * go back through seconds the same way.
         */
        public static double DMSToARC(double x){return DMSToSec(x)/3600/180*Math.PI;}
        public static double ARCToDMS(double x){return DEGToDMS(x*180/Math.PI);}
        public static double DEGToDMS(double x){return SecToDMS(x*3600);}
        public static double DMSToDEG(double x){return DMSToSec(x)/3600;}
        
        
}
