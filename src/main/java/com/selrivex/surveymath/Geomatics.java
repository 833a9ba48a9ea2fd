/*
 * Converts survey points between geodetic latitude, longitude and height, earth-centred XYZ, and
 * projected plane coordinates on the ellipsoid described by a DatumParameter. It also moves points
 * between a phase-zero and a phase-one frame, using either a four-parameter plane similarity or a
 * seven-parameter Bursa–Wolf spatial model. The two Tran_ methods chain the single-step
 * conversions, and the two solvers fit TransParameter values by least squares from paired control
 * points. Angles enter and leave each method in the form AngleDist.ARCToDMS produces and are
 * turned into radians only inside it. The projection methods briefly add ProjectHeight to the
 * shared DatumParameter's Eps_a and take it off again before returning.
 */
package com.selrivex.surveymath;

/// <summary>
/// 大地高斯正反算以及各种不同类型的坐标转换。
/// </summary>
public class Geomatics
{
    /**
     * Arc-seconds per radian, 180 × 3600 / π. Dividing an arc-second value by it gives radians: 1"
     * becomes about 4.85e-6 rad.
     */
    private static Double rho = 206264.80624709636;

    /// <summary>
    /// 大地坐标转换为空间直角坐标
    /// </summary>
    /// <param name="BLH">待转换大地坐标</param>
    /// <param name="pDat">椭球参数</param>
    /// <returns>返回空间直角坐标</returns>
    static public COOR_XYZ BLH2XYZ(COOR_BLH BLH, DatumParameter pDat)
    {
        COOR_XYZ xyz;
        //转换为弧度
        BLH.B = AngleDist.DMSToARC(BLH.B);
        // The caller's BLH is converted in place and converted back near the end, so the same
        // object must not be read elsewhere while this runs.
        BLH.L = AngleDist.DMSToARC(BLH.L);

        xyz = new COOR_XYZ();
        double N;
        // N is the prime-vertical radius a / √(1 − e² sin²B). At B = 0 it equals Eps_a, and it
        // grows toward the poles.
        N = pDat.Eps_a / Math.sqrt(1 - pDat.Eps_ee * Math.sin(BLH.B) * Math.sin(BLH.B));

        xyz.X = (BLH.H + N) * Math.cos(BLH.B) * Math.cos(BLH.L);
        xyz.Y = (BLH.H + N) * Math.cos(BLH.B) * Math.sin(BLH.L);
        // Z uses N(1 − e²) instead of N because the ellipsoid's polar axis is shorter than its
        // equatorial axis.
        xyz.Z = (N * (1 - pDat.Eps_ee) + BLH.H) * Math.sin(BLH.B);
        xyz.Name = BLH.Name;

        //弧度转换为度
        BLH.B = AngleDist.ARCToDMS(BLH.B);
        // This restores the caller's angles, so after the call BLH again holds the values it came
        // in with.
        BLH.L = AngleDist.ARCToDMS(BLH.L);

        return xyz;
    }
    /// <summary>
    /// 空间直角坐标转换为为大地坐标
    /// </summary>
    /// <param name="XYZ">待转换空间直角坐标</param>
    /// <param name="pDat">椭球参数</param>
    /// <returns>返回大地坐标</returns>
    static public COOR_BLH XYZ2BLH(COOR_XYZ XYZ, DatumParameter pDat)
    {
        COOR_BLH blh = new COOR_BLH();
        //经度直接计算
        blh.L = Math.atan(XYZ.Y / XYZ.X);
        // atan returns a value in (−π/2, π/2), and adding π maps any negative result into (π/2,
        // π).
        if (blh.L < 0)
        {
            blh.L += Math.PI;
        }

        //迭代计算
        double Bo, Bp, N;
        // The first guess is the geocentric latitude atan(Z / p), where p is the horizontal
        // distance from the Z axis.
        Bp = Math.atan(XYZ.Z / Math.sqrt(XYZ.X * XYZ.X + XYZ.Y * XYZ.Y));
        // Seeding Bo with 0 makes the loop run unless Bp is already within 1e-9 of 0. For a point
        // with Z = 0, Bp is 0, the loop is skipped, and B stays 0.
        Bo = 0;
        while (Math.abs(Bp - Bo) > 1e-9)
        {
            Bo = Bp;
            N = pDat.Eps_a / Math.sqrt(1 - pDat.Eps_ee * Math.sin(Bo) * Math.sin(Bo));
            // H inside the loop comes from Z / sin(B), which the next line needs in order to
            // refine B.
            blh.H = XYZ.Z / Math.sin(Bo) - (1 - pDat.Eps_ee) * N;
            // Each pass recomputes B from the current N and H. The loop stops once two successive
            // latitudes differ by at most 1e-9 rad.
            Bp = Math.atan(XYZ.Z * (blh.H + N) / (Math.sqrt(XYZ.X * XYZ.X + XYZ.Y * XYZ.Y) * (N * (1 - pDat.Eps_ee) + blh.H)));
        }
        //High calculate
        blh.B = Bp;
        N = pDat.Eps_a / Math.sqrt(1 - pDat.Eps_ee * Math.sin(blh.B) * Math.sin(blh.B));
        // The final height uses p / cos(B) instead of the loop's Z / sin(B), so it still gives a
        // value when B is 0 and the loop did not run.
        blh.H = Math.sqrt(XYZ.X * XYZ.X + XYZ.Y * XYZ.Y) / Math.cos(blh.B) - N;
        blh.B = AngleDist.ARCToDMS(blh.B);
        blh.L = AngleDist.ARCToDMS(blh.L);
        //Assignment property
        blh.Name = XYZ.Name;
        return blh;
    }

    /// <summary>
    /// 大地坐标转换为平面直角坐标
    /// </summary>
    /// <param name="BLH">待转换大地坐标</param>
    /// <param name="pDat">椭球参数</param>
    /// <returns>返回平面直角坐标</returns>
    static public COOR_xyh BLH2XYH(COOR_BLH BLH, DatumParameter pDat)
    {
        //转换为弧度
        BLH.B = AngleDist.DMSToARC(BLH.B);
        // Both angles are now in radians. The height correction below shifts B while Eps_a is
        // still the unenlarged semi-major axis, and XYH2BLH undoes that shift with the same axis.
        BLH.L = AngleDist.DMSToARC(BLH.L);


        //高程改化
        BLH.B = BLH.B + pDat.Eps_ee * (1 - pDat.Eps_ee * Math.sin(BLH.B) * Math.sin(BLH.B)) * pDat.ProjectHeight * Math.sin(BLH.B) * Math.cos(BLH.B) / (pDat.Eps_a * (1 - pDat.Eps_ee));
        //投影高程面椭球长半轴
        pDat.Eps_a = pDat.Eps_a + pDat.ProjectHeight;


        //高斯投影
        COOR_xyh xyh = new COOR_xyh();
        {
            // From here Eps_a includes ProjectHeight, so the arc length and N both refer to the
            // projection-height surface. The addition is reversed after this block.
            double Eps2, phi, l, L0, Phi0, l2, t, n, N, m0, m2, m4, m6, m8, m10, m12;
            Eps2 = pDat.Eps_ee;
            phi = BLH.B;
            l2 = BLH.L;
            L0 = AngleDist.DMSToARC(pDat.CenterL);
            Phi0 = AngleDist.DMSToARC(pDat.CenterB);
            l = l2 - L0;
            // These are the series coefficients of meridian arc length in powers of e². m0 is
            // always 1 + m2; for Eps_ee = 0.0067 that gives m2 ≈ 0.0050 and m0 ≈ 1.0050.
            m0 = 1 + (((((0.6615571975708008 * Eps2 + 0.6661834716796875) * Eps2 + 0.67291259765625) * Eps2 + 0.68359375) * Eps2 + 0.703125) * Eps2 + 0.75) * Eps2;
            m2 = (((((0.6615571975708008 * Eps2 + 0.6661834716796875) * Eps2 + 0.67291259765625) * Eps2 + 0.68359375) * Eps2 + 0.703125) * Eps2 + 0.75) * Eps2;
            m4 = ((((0.4410381317138672 * Eps2 + 0.444122314453125) * Eps2 + 0.4486083984375) * Eps2 + 0.4557291666666667) * Eps2 + 0.46875) * Eps2 * Eps2;
            m6 = (((0.35283050537109373 * Eps2 + 0.3552978515625) * Eps2 + 0.35888671875) * Eps2 + 0.3645833333333333) * Eps2 * Eps2 * Eps2;
            m8 = ((0.3024261474609375 * Eps2 + 0.304541015625) * Eps2 + 0.3076171875) * Eps2 * Eps2 * Eps2 * Eps2;
            m10 = (0.2688232421875 * Eps2 + 0.270703125) * Eps2 * Eps2 * Eps2 * Eps2 * Eps2;
            // The arc below is measured from CenterB (Phi0), not from the equator, so a point on
            // CenterB at l = 0 gets x = XAdd.
            m12 = 0.244384765625 * Eps2 * Eps2 * Eps2 * Eps2 * Eps2 * Eps2;

            //Calculate x
            xyh.x = pDat.Eps_a * (1 - Eps2) * (m0 * (phi - Phi0) - m2 * (Math.sin(phi) * Math.cos(phi) - Math.sin(Phi0) * Math.cos(Phi0)) - m4
                * (Math.pow(Math.sin(phi), 3) * Math.cos(phi) - Math.pow(Math.sin(Phi0), 3) * Math.cos(Phi0)) - m6
                * (Math.pow(Math.sin(phi), 5) * Math.cos(phi) - Math.pow(Math.sin(Phi0), 5) * Math.cos(Phi0)) - m8
                * (Math.pow(Math.sin(phi), 7) * Math.cos(phi) - Math.pow(Math.sin(Phi0), 7) * Math.cos(Phi0)) - m10
                * (Math.pow(Math.sin(phi), 9) * Math.cos(phi) - Math.pow(Math.sin(Phi0), 9) * Math.cos(Phi0)) - m12
                * (Math.pow(Math.sin(phi), 11) * Math.cos(phi) - Math.pow(Math.sin(Phi0), 11) * Math.cos(Phi0)));
            // N, t = tan φ and n (η, where η² = e'² cos²φ) feed the longitude-difference series
            // for both x and y.
            N = pDat.Eps_a / Math.sqrt(1 - pDat.Eps_ee * Math.sin(phi) * Math.sin(phi));
            t = Math.tan(phi);
            n = Math.sqrt(pDat.Eps_ee * Math.cos(phi) * Math.cos(phi) / (1 - pDat.Eps_ee));
            // This adds the l² and l⁴ terms to the meridian arc. For a point 1° from CenterL, l ≈
            // 0.01745 rad, so the l⁴ term is about 1e-7 of the l² term times its coefficient.
            xyh.x = xyh.x + N * t * Math.cos(phi) * Math.cos(phi) * l * l * (0.5 + (5 - t * t + 9 * n * n + 4 * n * n * n * n) / 24 * Math.cos(phi) * Math.cos(phi) * l * l
                + (61 - 58 * t * t + t * t * t * t) / 720 * Math.pow(Math.cos(phi), 4) * l * l * l * l);

            //Calculate y
            xyh.y = N * Math.cos(phi) * l * (1 + (1 - t * t + n * n) / 6 * Math.cos(phi) * Math.cos(phi) * l * l
                + (5 - 18 * t * t + t * t * t * t + 14 * n * n - 58 * t * t * n * n) / 120 * Math.pow(Math.cos(phi), 4) * l * l * l * l);

            // The output height subtracts DetaGeoid from the ellipsoidal height. XYH2BLH adds
            // DetaGeoid back.
            xyh.h = BLH.H - pDat.DetaGeoid;
            // The false offsets are applied last, after both series, so XYH2BLH must subtract them
            // before inverting.
            xyh.x = xyh.x + pDat.XAdd;
            xyh.y = xyh.y + pDat.YAdd;

        }
        //Assignment Property
        xyh.Name = BLH.Name;
        // This restores Eps_a so that later calls that share pDat see the original semi-major
        // axis.
        pDat.Eps_a = pDat.Eps_a - pDat.ProjectHeight;
        //弧度转换为度
        BLH.B = AngleDist.ARCToDMS(BLH.B);
        // The caller's BLH now holds the height-corrected latitude converted back through
        // ARCToDMS.
        BLH.L = AngleDist.ARCToDMS(BLH.L);

        return xyh;
    }

    /// <summary>
    /// 平面直角坐标转换为大地坐标
    /// </summary>
    /// <param name="XYH">待转换平面直角坐标</param>
    /// <param name="pDat">椭球参数</param>
    /// <returns>返回大地坐标</returns>
    static public COOR_BLH XYH2BLH(COOR_xyh XYH, DatumParameter pDat)
    {
        COOR_BLH blh;
        blh = new COOR_BLH();
        COOR_xyh xyh;
        xyh = new COOR_xyh();
        // The offsets are removed on a copy, so the caller's XYH is left unchanged.
        xyh.x = XYH.x - pDat.XAdd;
        xyh.y = XYH.y - pDat.YAdd;
        xyh.Name = XYH.Name;
        xyh.h = XYH.h;

        //参考椭球参数计算
        pDat.Eps_a = pDat.Eps_a + pDat.ProjectHeight;


        //参数计算
        {
            // Eps_a has been enlarged by ProjectHeight here to match the surface that BLH2XYH
            // projected onto.
            double Eps2, l2, L0, Phi0, t, Nn, m0, m2, m4, m6, m8, m10, m12;
            Eps2 = pDat.Eps_ee;
            L0 = AngleDist.DMSToARC(pDat.CenterL);
            Phi0 = AngleDist.DMSToARC(pDat.CenterB);

            // These coefficients are identical to those in BLH2XYH, so the arc function inverted
            // here is the same one used forward.
            m0 = 1 + (((((0.6615571975708008 * Eps2 + 0.6661834716796875) * Eps2 + 0.67291259765625) * Eps2 + 0.68359375) * Eps2 + 0.703125) * Eps2 + 0.75) * Eps2;
            m2 = (((((0.6615571975708008 * Eps2 + 0.6661834716796875) * Eps2 + 0.67291259765625) * Eps2 + 0.68359375) * Eps2 + 0.703125) * Eps2 + 0.75) * Eps2;
            m4 = ((((0.4410381317138672 * Eps2 + 0.444122314453125) * Eps2 + 0.4486083984375) * Eps2 + 0.4557291666666667) * Eps2 + 0.46875) * Eps2 * Eps2;

            m6 = (((0.35283050537109373 * Eps2 + 0.3552978515625) * Eps2 + 0.35888671875) * Eps2 + 0.3645833333333333) * Eps2 * Eps2 * Eps2;
            m8 = ((0.3024261474609375 * Eps2 + 0.304541015625) * Eps2 + 0.3076171875) * Eps2 * Eps2 * Eps2 * Eps2;
            m10 = (0.2688232421875 * Eps2 + 0.270703125) * Eps2 * Eps2 * Eps2 * Eps2 * Eps2;
            m12 = 0.244384765625 * Eps2 * Eps2 * Eps2 * Eps2 * Eps2 * Eps2;
            //初始值计算
            double phi1 = xyh.x / (pDat.Eps_a * (1 - Eps2) * m0);
            // phi1 starts from the m0 term of the arc alone, x / (a(1 − e²)m0). Newton steps then
            // correct it for the sine terms and for Phi0.
            double dphi;
            double Ffai = pDat.Eps_a * (1 - Eps2) * (m0 * (phi1 - Phi0) - m2 * (Math.sin(phi1) * Math.cos(phi1) - Math.sin(Phi0) * Math.cos(Phi0)) - m4
                    * (Math.pow(Math.sin(phi1), 3) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 3) * Math.cos(Phi0)) - m6
                    * (Math.pow(Math.sin(phi1), 5) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 5) * Math.cos(Phi0)) - m8
                    * (Math.pow(Math.sin(phi1), 7) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 7) * Math.cos(Phi0)) - m10
                    * (Math.pow(Math.sin(phi1), 9) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 9) * Math.cos(Phi0)) - m12
                    * (Math.pow(Math.sin(phi1), 11) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 11) * Math.cos(Phi0)));


            //牛顿迭代法计算Phi
            while (Math.abs(Ffai - xyh.x) > 1e-3)
            {
                // dphi is the derivative of the arc with respect to latitude, taken through the
                // m10 term. It is the Newton slope, so its size sets how far phi1 moves.
                dphi = pDat.Eps_a * (1 - Eps2) * ((m0 - m2 * Math.cos(2 * phi1) - m4 * Math.sin(phi1) * Math.sin(phi1) * (Math.cos(2 * phi1) + 2 * Math.cos(phi1) * Math.cos(phi1))) +
                    (-m6 * Math.pow(Math.sin(phi1), 4) * (Math.cos(2 * phi1) + 4 * Math.cos(phi1) * Math.cos(phi1)) - m8 *
                    Math.pow(Math.sin(phi1), 6) * (Math.cos(2 * phi1) + 6 * Math.cos(phi1) * Math.cos(phi1)) -
                    m10 * Math.pow(Math.sin(phi1), 8) * (Math.cos(2 * phi1) + 8 * Math.cos(phi1) * Math.cos(phi1))));
                // This is the Newton step φ ← φ + (x − F(φ)) / F'(φ). The loop ends when the
                // recomputed arc is within 1e-3 of x, in Eps_a's units.
                phi1 = phi1 + (xyh.x - Ffai) / dphi;
                //Ffai计算
                Ffai = pDat.Eps_a * (1 - Eps2) * (m0 * (phi1 - Phi0) - m2 * (Math.sin(phi1) * Math.cos(phi1) - Math.sin(Phi0) * Math.cos(Phi0)) - m4
                    * (Math.pow(Math.sin(phi1), 3) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 3) * Math.cos(Phi0)) - m6
                    * (Math.pow(Math.sin(phi1), 5) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 5) * Math.cos(Phi0)) - m8
                    * (Math.pow(Math.sin(phi1), 7) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 7) * Math.cos(Phi0)) - m10
                    * (Math.pow(Math.sin(phi1), 9) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 9) * Math.cos(Phi0)) - m12
                    * (Math.pow(Math.sin(phi1), 11) * Math.cos(phi1) - Math.pow(Math.sin(Phi0), 11) * Math.cos(Phi0)));
            }

            // phi1 is the footpoint latitude, the latitude whose meridian arc equals x. Everything
            // below is expanded about it.
            blh.B = phi1;
            Nn = pDat.Eps_a / Math.sqrt(1 - pDat.Eps_ee * Math.sin(blh.B) * Math.sin(blh.B));
            // Despite its name, l2 holds η here (not a longitude), with η² = e'² cos²B.
            l2 = Math.sqrt(pDat.Eps_ee * Math.cos(blh.B) * Math.cos(blh.B) / (1 - pDat.Eps_ee));
            t = Math.tan(blh.B);

            // Longitude offset from the central meridian is a series in y / N divided by cos B. y
            // = 0 gives L = L0 exactly.
            blh.L = (xyh.y / Nn * (1 - (1 + 2 * t * t + l2 * l2) / 6 * (xyh.y / Nn) * (xyh.y / Nn) + (5 + 28 * t * t + 24 * t * t * t * t + 6 * l2 * l2 + 8 * l2 * l2 * t * t) / 120 * Math.pow((xyh.y / Nn), 4))) / Math.cos(blh.B);
            blh.L = blh.L + L0;
            // Nn is reused to hold the latitude reduction t·y² / (2MN) and its higher terms, where
            // M = a(1 − e²) / W³ is the meridian radius.
            Nn =
              t / 2 / ((1 - pDat.Eps_ee) * pDat.Eps_a / Math.pow(Math.sqrt(
                1 - pDat.Eps_ee * Math.sin(blh.B) * Math.sin(blh.B)), 3)) * xyh.y * xyh.y / Nn * (1 - (5 + 3 * t * t + l2 * l2 - 9 * l2 * l2 * t * t) * xyh.y * xyh.y / (Nn * Nn) / 12 + (61 + 90 * t * t + 45 * t * t * t * t) * xyh.y * xyh.y * xyh.y * xyh.y / (Nn * Nn * Nn * Nn) / 360);
            // Subtracting the reduction takes the footpoint latitude to the point's latitude. With
            // y = 0 the reduction is 0 and B stays at the footpoint.
            blh.B = blh.B - Nn;
            //高差改化
            pDat.Eps_a = pDat.Eps_a - pDat.ProjectHeight;

            // Eps_a was restored on the line before, so this reverse height correction uses the
            // same axis as the forward one in BLH2XYH.
            blh.B = blh.B - pDat.Eps_ee * (1 - pDat.Eps_ee * Math.sin(blh.B) * Math.sin(blh.B)) * pDat.ProjectHeight * Math.sin(blh.B) * Math.cos(blh.B) / (pDat.Eps_a * (1 - pDat.Eps_ee));

            // This adds back the DetaGeoid that BLH2XYH subtracted, so the heights round-trip.
            blh.H = xyh.h + pDat.DetaGeoid;
        }
        //弧度转换为度
        blh.B = AngleDist.ARCToDMS(blh.B);
        blh.L = AngleDist.ARCToDMS(blh.L);
        //Assignment Property
        blh.Name = xyh.Name;
        return blh;
    }

    /// <summary>
    /// 平面直角坐标系(零期)转换为平面直角坐标系(一期)，也即一期坐标正算
    /// </summary>
    /// <param name="xyh1">待转换平面直角坐标</param>
    /// <param name="pTrsPara">转换参数</param>
    /// <returns>返回一期平面直角坐标</returns>
    static public COOR_xyh XY02XY1(COOR_xyh xyh1, TransParameter pTrsPara)
    {
        COOR_xyh pXYH2;
        double w;
        //旋转角度转换为弧度
        w = pTrsPara.gama * Math.PI / 180 / 3600;


        //转换计算
        pXYH2 = new COOR_xyh();

        // The four-parameter model rotates by gama (in arc-seconds), scales by the plain factor
        // kappa (not ppm), and then shifts by x0, y0. For example, gama = 3600 turns by 1°, and
        // kappa = 1 keeps lengths.
        pXYH2.x = pTrsPara.x0 + xyh1.x * pTrsPara.kappa * Math.cos(w) - xyh1.y * pTrsPara.kappa * Math.sin(w);
        pXYH2.y = pTrsPara.y0 + xyh1.x * pTrsPara.kappa * Math.sin(w) + xyh1.y * pTrsPara.kappa * Math.cos(w);
        pXYH2.h = xyh1.h;
        pXYH2.Name = xyh1.Name;

        return pXYH2;
    }

    /// <summary>
    /// 平面直角坐标系(一期)转换为平面直角坐标系(零期),也即一期坐标反算
    /// </summary>
    /// <param name="xyh2">待转换平面直角坐标</param>
    /// <param name="pTrsPara">转换参数</param>
    /// <returns>返回零期平面直角坐标 </returns>
    static public COOR_xyh XY12XY0(COOR_xyh xyh2, TransParameter pTrsPara)
    {
        COOR_xyh pXYH1;
        double w;
        //旋转角度转换为弧度
        w = pTrsPara.gama * Math.PI / 180 / 3600;


        //转换计算
        pXYH1 = new COOR_xyh();

        // This undoes the forward model: it removes the shift, rotates by −w, and divides by
        // kappa. kappa must be non-zero, or the division yields Infinity or NaN.
        pXYH1.x = (xyh2.x - pTrsPara.x0) * Math.cos(w) / pTrsPara.kappa + (xyh2.y - pTrsPara.y0) * Math.sin(w) / pTrsPara.kappa;
        pXYH1.y = (xyh2.y - pTrsPara.y0) * Math.cos(w) / pTrsPara.kappa - (xyh2.x - pTrsPara.x0) * Math.sin(w) / pTrsPara.kappa;
        pXYH1.h = xyh2.h;
        pXYH1.Name = xyh2.Name;

        return pXYH1;
    }

    /// <summary>
    /// 空间直角坐标系(零期)转换为空间直角坐标系(一期),使用布尔沙七参数,也即一期坐标正算
    /// </summary>
    /// <param name="xyz">待转换空间直角坐标</param>
    /// <param name="pTrsPara">转换参数</param>
    /// <returns>返回一期空间直角坐标</returns>
    static public COOR_XYZ XYZ02XYZ1_BursaWolf(COOR_XYZ xyz, TransParameter pTrsPara)
    {
        COOR_XYZ pXYZ2;

        //转换计算
        pXYZ2 = new COOR_XYZ();

        // Small-angle Bursa–Wolf: alpha, beta and gama are in arc-seconds (divided by rho), and
        // kappa is in parts per million. For example, kappa = 2 scales by 1.000002 and gama = 1
        // rotates by about 4.85e-6 rad.
        pXYZ2.X = pTrsPara.x0 + (pTrsPara.kappa * 1e-6 + 1) * (xyz.X + xyz.Y * pTrsPara.gama / rho - xyz.Z * pTrsPara.beta / rho);
        pXYZ2.Y = pTrsPara.y0 + (pTrsPara.kappa * 1e-6 + 1) * (xyz.Y - xyz.X * pTrsPara.gama / rho + xyz.Z * pTrsPara.alpha / rho);
        pXYZ2.Z = pTrsPara.z0 + (pTrsPara.kappa * 1e-6 + 1) * (xyz.X * pTrsPara.beta / rho - xyz.Y * pTrsPara.alpha / rho + xyz.Z);
        pXYZ2.Name = xyz.Name;

        return pXYZ2;
    }

    /// <summary>
    /// 空间直角坐标系(一期)转换为空间直角坐标系(零期),使用布尔沙七参数,也即一期坐标反算
    /// </summary>
    /// <param name="xyz2">待转换空间直角坐标</param>
    /// <param name="pTrsPara">转换参数</param>
    /// <returns>返回零期空间直角坐标</returns>
    static public COOR_XYZ XYZ12XYZ0_BursaWolf(COOR_XYZ xyz2, TransParameter pTrsPara)
    {
        COOR_XYZ pXYZ1;


        //转换计算
        pXYZ1 = new COOR_XYZ();

        pXYZ1.X = (1 - pTrsPara.kappa * 1e-6) * (xyz2.X - xyz2.Y * pTrsPara.gama / rho + xyz2.Z * pTrsPara.beta / rho) - pTrsPara.x0;
        pXYZ1.Y = (1 - pTrsPara.kappa * 1e-6) * (xyz2.X * pTrsPara.gama / rho + xyz2.Y - xyz2.Z * pTrsPara.alpha / rho) - pTrsPara.y0;
        pXYZ1.Z = (1 - pTrsPara.kappa * 1e-6) * (xyz2.Y * pTrsPara.alpha / rho - xyz2.X * pTrsPara.beta / rho + xyz2.Z) - pTrsPara.z0;
        pXYZ1.Name = xyz2.Name;

        return pXYZ1;
    }

    /// <summary>
    /// 一期平面直角坐标转换为零期大地坐标
    /// </summary>
    /// <param name="XYH1">待转换一期平面直角坐标</param>
    /// <param name="pEla0">第零期参考椭球参数</param>
    /// <param name="pEla1">第一期参考椭球参数</param>
    /// <param name="pTrsPara">转换参数</param>
    /// <returns>返回零期大地坐标</returns>
    static public COOR_BLH Tran_xy2BLH(COOR_xyh XYH1, DatumParameter pEla0, DatumParameter pEla1, TransParameter pTrsPara)
    {
        //创建原坐标变量
        COOR_xyh XYH0 = null;
        // Only the variables the chosen branch fills get non-null values.
        COOR_XYZ XYZ0 = null;
        COOR_XYZ XYZ1 = null;
        COOR_BLH BLH0 = null;

        // type 1 selects the seven-parameter route, and any other value takes the four-parameter
        // route. pEla1 serves the inverse projection in both routes and the phase-one XYZ step;
        // pEla0 serves only the seven-parameter route's final XYZ-to-BLH step.
        if (pTrsPara.type == 1)
        {
            //使用空间七参数
            //一期大地坐标计算
            BLH0 = XYH2BLH(XYH1, pEla1);
            //一期空间直角坐标计算
            XYZ1 = BLH2XYZ(BLH0, pEla1);
            //一期空间直角坐标反算
            XYZ0 = XYZ12XYZ0_BursaWolf(XYZ1, pTrsPara);
            //零期大地坐标计算
            BLH0 = XYZ2BLH(XYZ0, pEla0);
        }
        else
        {
            //使用四参数
            //一期平面直角坐标反算
            XYH0 = XY12XY0(XYH1, pTrsPara);
            //零期大地坐标计算
            BLH0 = XYH2BLH(XYH0, pEla1);
        }

        return BLH0;
    }

    /// <summary>
    /// 零期大地坐标转换为一期平面直角坐标
    /// </summary>
    /// <param name="BLH0">待转换零期大地坐标</param>
    /// <param name="pEla0">第零期参考椭球参数</param>
    /// <param name="pEla1">第一期参考椭球参数</param>
    /// <param name="pTrsPara">转换参数</param>
    /// <returns>返回一期平面直角坐标</returns>
    static public COOR_xyh Tran_BLH2xy(COOR_BLH BLH0, DatumParameter pEla0, DatumParameter pEla1, TransParameter pTrsPara)
    {
        //创建原坐标变量
        COOR_xyh XYH0 = null;
        COOR_XYZ XYZ0 = null;
        COOR_XYZ XYZ1 = null;
        COOR_BLH BLH1 = null;

        // For type 1, the point goes to XYZ on the phase-zero ellipsoid, through the forward
        // Bursa–Wolf step, back to BLH on the phase-one ellipsoid, and is then projected with
        // phase-one settings.
        if (pTrsPara.type == 1)
        {
            //使用空间七参数
            //零期空间直角坐标计算
            XYZ0 = BLH2XYZ(BLH0, pEla0);
            //一期空间直角坐标正算
            XYZ1 = XYZ02XYZ1_BursaWolf(XYZ0, pTrsPara);

            //一期大地坐标计算
            BLH1 = XYZ2BLH(XYZ1, pEla1);

            //一期平面直角坐标计算
            XYH0 = BLH2XYH(BLH1, pEla1);
        }
        else
        {
            //使用四参数
            XYH0 = BLH2XYH(BLH0, pEla1);

            //点一期坐标
            XYH0 = XY02XY1(XYH0, pTrsPara);
        }

        // XYH0 holds the phase-one plane coordinates in both branches, despite its name.
        return XYH0;
    }


    /// <summary>
    /// 求解平面四参数
    /// </summary>
    /// <param name="XY01">转换参考XY0</param>
    /// <param name="XY11">转换参考XY1</param>
    /// <param name="dResid">转换残差向量</param>
    /// <param name="m0">中误差m0</param>
    /// <returns>转换参数，若转换失败某参数值为0</returns>
    static public TransParameter TransParameterFour(COOR_xyh[] XY01, COOR_xyh[] XY11, Ref<double[]> dResid, Out<Double> m0)
    {
        TransParameter pTrsPara = new TransParameter();
        //判断正确性
        int n = XY01.length;
        // When the lengths differ, the caller gets a zero-filled residual array sized from XY01,
        // m0 = −1, and a default TransParameter.
        if (XY11.length != n)
        {
            dResid.set(new double[2 * n]);
            m0.set(-1.0);
            return pTrsPara;
        }
        dResid.set(new double[2 * n]);
        //定义矩阵
        //X=[x0 y0 a1 b1]^T;
        double[][] tmpA = new double[2 * n][4];//误差方程式系数矩阵
        double[] tmpL = new double[2 * n];//误差方程式闭合差向量;
        //按最小二乘法求解
        for (int i = 1; i < n + 1; i++)
        {
            // Each point adds two rows: x1 = x0 + a·x − b·y and y1 = y0 + a·y + b·x. Here a =
            // kappa·cos w and b = kappa·sin w, and the unknowns are ordered [x0, y0, a, b].
            tmpA[i * 2 - 2][0] = 1;
            tmpA[i * 2 - 2][1] = 0;
            tmpA[i * 2 - 2][2] = XY01[i - 1].x;
            tmpA[i * 2 - 2][3] = XY01[i - 1].y * -1;


            tmpA[i * 2 - 1][0] = 0;
            tmpA[i * 2 - 1][1] = 1;
            tmpA[i * 2 - 1][2] = XY01[i - 1].y;
            tmpA[i * 2 - 1][3] = XY01[i - 1].x;

            //常数项
            tmpL[i * 2 - 2] = XY11[i - 1].x;
            tmpL[i * 2 - 1] = XY11[i - 1].y;
        }
        //创建矩阵对象
        Matrix matA = new Matrix(tmpA);//A矩阵
        Matrix matAT = new Matrix(4, 2 * n);//A'矩阵
        Matrix matN = new Matrix(4, 4);//法方程系数矩阵
        Matrix matL = new Matrix(2 * n, 1, tmpL);//L矩阵
        Matrix matX = new Matrix(4, 1);//X矩阵
        Matrix matM = new Matrix(4, 1);//A'L 常数项矩阵

        //矩阵转置
        matAT = matA.transpose();
        //matAT*matA=matN 计算法方程
        matN = matAT.times(matA);
        //matA'*matL=matM 计算法方程常数项
        matM = matAT.times(matL);
        //计算matAT*matA的逆matNi
        matN.invertGaussJordan();
        //matX=matNi*matM
        matX = matN.times(matM);
        //赋值向量
        pTrsPara.x0 = matX.getElement(0, 0);
        pTrsPara.y0 = matX.getElement(1, 0);
        //计算转换参数
        {
            double dKx, dKy, dKa, dKb;
            // dKx and dKy are a = k cos w and b = k sin w. The rotation is atan(b / a), and the
            // scale is b / sin w.
            dKx = matX.getElement(2, 0);
            dKy = matX.getElement(3, 0);
            //旋转角度w（弧度）
            dKa = Math.atan(dKy / dKx);
            //尺度变化k
            dKb = dKy / Math.sin(dKa);
            //转换成秒
            pTrsPara.gama = dKa * rho;
            //赋值尺度变化比
            pTrsPara.kappa = dKb;
        }
        //计算残差向量
        Matrix matV = new Matrix(2 * n, 1);//残差向量
        Matrix matVT = new Matrix(1, 2 * n);//残差向量转置
        Matrix matD = new Matrix(1, 1);//残差值 dT*d

        //v=Ax-L
        matV = matA.times(matX).minus(matL);
        //计算D
        matVT = matV.transpose();
        // VᵀV is the sum of squared residuals, and 2n − 4 is the redundancy. For example, 3 points
        // with VᵀV = 0.0008 give m0 = √(0.0008 / 2) = 0.02.
        matD = matVT.times(matV);
        //计算中误差

        m0.set(Math.sqrt(matD.getElement(0, 0) / (2 * n - 4)));
        //赋值残差
        for (int i = 0; i < dResid.get().length; i++)//2 * n
        {
            // Residuals are interleaved per point: index 2i is point i's x residual and 2i + 1 its
            // y residual, each as fitted minus observed.
            dResid.get()[i] = matV.getElement(i, 0);
        }
        return pTrsPara;
    }

    /// <summary>
    /// 根据布尔莎七参数模型计算转换参数
    /// </summary>
    /// <param name="Coor_xyz0">坐标转换参考XYZ0</param>
    /// <param name="Coor_xyz1">坐标转换参考XYZ1</param>
    /// <param name="dResid">残差向量</param>
    /// <param name="m0">中误差</param>
    /// <returns>转换参数</returns>
    static public TransParameter TransparameterSeven_BursaWolf(COOR_XYZ[] Coor_xyz0, COOR_XYZ[] Coor_xyz1, Ref<double[]> dResid, Out<Double> m0)
    {
        TransParameter trp = new TransParameter();
        int num = Coor_xyz0.length;
        // A length mismatch returns zeroed residuals sized from Coor_xyz0, m0 = −1, and a default
        // TransParameter.
        if (Coor_xyz1.length != num)
        {
            dResid.set(new double[num * 3]);
            m0.set(-1.0);
            return trp;
        }
        dResid.set(new double[3 * num]);
        double[][] tmpA = new double[3 * num][7];
        double[] tmpL = new double[3 * num];
        // The unknowns are, in order, x0, y0, z0, alpha, beta, gama and kappa, with angles in
        // arc-seconds via rho and scale in ppm. This matches XYZ02XYZ1_BursaWolf without the
        // scale-times-rotation products. L holds XYZ1 − XYZ0 because the identity part moves to
        // the right side.
        for (int k = 0; k < num; k++)
        {
            //需将角度转为弧度，rho=206264.80624709635515647335733077
            tmpA[k * 3][0] = 1;
            tmpA[k * 3][1] = 0;
            tmpA[k * 3][2] = 0;
            tmpA[k * 3][3] = 0;
            tmpA[k * 3][4] = Coor_xyz0[k].Z * -1.0 / rho;
            tmpA[k * 3][5] = Coor_xyz0[k].Y / rho;
            tmpA[k * 3][6] = Coor_xyz0[k].X * 1e-6;


            tmpA[k * 3 + 1][0] = 0;
            tmpA[k * 3 + 1][1] = 1;
            tmpA[k * 3 + 1][2] = 0;
            tmpA[k * 3 + 1][3] = Coor_xyz0[k].Z / rho;
            tmpA[k * 3 + 1][4] = 0;
            tmpA[k * 3 + 1][5] = Coor_xyz0[k].X * -1.0 / rho;
            tmpA[k * 3 + 1][6] = Coor_xyz0[k].Y * 1e-6;


            tmpA[k * 3 + 2][0] = 0;
            tmpA[k * 3 + 2][1] = 0;
            tmpA[k * 3 + 2][2] = 1;
            tmpA[k * 3 + 2][3] = Coor_xyz0[k].Y * -1.0 / rho;
            tmpA[k * 3 + 2][4] = Coor_xyz0[k].X / rho;
            tmpA[k * 3 + 2][5] = 0;
            tmpA[k * 3 + 2][6] = Coor_xyz0[k].Z * 1e-6;

            tmpL[k * 3] = Coor_xyz1[k].X - Coor_xyz0[k].X;
            tmpL[k * 3 + 1] = Coor_xyz1[k].Y - Coor_xyz0[k].Y;
            tmpL[k * 3 + 2] = Coor_xyz1[k].Z - Coor_xyz0[k].Z;
        }
        Matrix matA = new Matrix(tmpA);
        Matrix matAT = new Matrix(7, 3 * num);
        Matrix matN = new Matrix(7, 7);
        Matrix matL = new Matrix(3 * num, 1, tmpL);
        Matrix matX = new Matrix(7, 1);
        Matrix matM = new Matrix(7, 1);
        matAT = matA.transpose();

        matN = matAT.times(matA);

        matM = matAT.times(matL);

        // As in the four-parameter fit, matN holds its own inverse after this call. Fewer than
        // three points give fewer equations than the seven unknowns.
        matN.invertGaussJordan();

        matX = matN.times(matM);

        trp.x0 = matX.getElement(0, 0);
        trp.y0 = matX.getElement(1, 0);
        trp.z0 = matX.getElement(2, 0);
        // The angles come out in arc-seconds and kappa in ppm, the units XYZ02XYZ1_BursaWolf
        // expects.
        trp.alpha = matX.getElement(3, 0);
        trp.beta = matX.getElement(4, 0);
        trp.gama = matX.getElement(5, 0);
        trp.kappa = matX.getElement(6, 0);
        Matrix matV = new Matrix(3 * num, 1);
        Matrix matVT = new Matrix(1, 3 * num);
        Matrix matD = new Matrix(1, 1);
        matV = matA.times(matX).minus(matL);
        matVT = matV.transpose();
        matD = matVT.times(matV);
        // The redundancy is 3n − 7, so 3 points leave 2 degrees of freedom and 7.2e-5 for VᵀV
        // gives m0 = 0.006.
        m0.set(Math.sqrt(matD.getElement(0, 0) / (3 * num - 7)));

        for (int i = 0; i < dResid.get().length; i++)//3 * num
        {
            // Residuals come in groups of three per point (X, Y, Z), each as fitted minus observed
            // difference.
            dResid.get()[i] = matV.getElement(i, 0);
        }

        return trp;
    }

}
