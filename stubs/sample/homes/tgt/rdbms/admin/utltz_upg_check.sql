Rem Stand-in placeholder for utltz_upg_check.sql of Oracle Database 12.2.0.1: the stand-in SQL session recognises it by name and applies its effect.
